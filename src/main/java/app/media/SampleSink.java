package app.media;

import java.io.IOException;

import androidx.media3.extractor.ExtractorInput;

/**
 * Ein ausgehender Datenstrom von PCM-Audio, empfangen von einem Prozess, der die
 * {@link ExtractorInput} parst.
 */
public interface SampleSink {

    /**
     * Übergibt Seek-Tabelle und Format des Datenstroms.
     *
     * @param startPosition die fixe Adresse des Datenstrom-Anfangs
     * @param contentLength die Byte-Position des Datenstrom-Endes
     */
    void startTrack(int startPosition, long contentLength);

    /**
     * Setzt den Lesezustand für eine neue Position zurück.
     *
     * @param timeUs der Zeitstempel der folgenden Samples, in Mikrosekunden
     */
    void seekTo(long timeUs);

    /**
     * Liest Daten aus {@code input} und gibt vollständige Blöcke als Samples aus.
     *
     * @param input die Datenquelle zum Lesen der Sampledaten.
     * @param bytesLeft die Anzahl der Bytes bis zum Ende
     * @return ob keine Bytes mehr zu lesen sind
     */
    boolean readSamples(ExtractorInput input, long bytesLeft) throws IOException;
}
