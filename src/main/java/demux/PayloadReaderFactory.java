/*
 * Interface of two methods: one receives a timestamp adjuster, extractor output and track id
 * generator; consume receives parsed bytes.
 */
package demux;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader;

public interface PayloadReaderFactory {

    void createReader(TimestampAdjuster adjuster, ExtractorOutput output, TsPayloadReader.TrackIdGenerator reader);

    void consume(ParsableByteArray data);
}
