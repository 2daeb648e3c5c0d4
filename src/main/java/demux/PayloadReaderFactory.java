package demux;

import extractor.ExtractorOutput;
import util.ParsableByteArray;
import util.TimestampAdjuster;

/**
 * Sets up a reader against an output and feeds it packet data.
 */
public interface PayloadReaderFactory {

    void createReader(TimestampAdjuster adjuster, ExtractorOutput output, LatestVersion reader);

    void consume(ParsableByteArray data);
}
