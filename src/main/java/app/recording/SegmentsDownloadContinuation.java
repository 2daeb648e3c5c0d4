/*
 * Its fields carry the segment list, iterator, current item, sync tracker, flow and counters of
 * DownloadService.downloadHls. Keeping the iterator and index here lets the loop resume at the
 * same segment after each suspension instead of starting over.
 */
package app.recording;

import de.melsaren.data.local.SyncMarker;
import de.melsaren.download.DownloadService;

import r2.c_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/** Suspension state for {@link DownloadService#downloadHls}. */
public final class SegmentsDownloadContinuation extends c_2 {

    public DownloadService downloadService;
    public Object item;
    public Object segment;
    public SyncMarker tracker;
    public List segments;
    public y2.o_2 flow;
    public Iterator iterator;
    public int index;
    public int total;
    public int count;
    public Object result;
    public int label;
    public final DownloadService service;

    public SegmentsDownloadContinuation(DownloadService service, p2.d_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object u(Object value) throws IOException {
        this.result = value;
        // Sets the sign bit of label, then calls downloadHls again with null and zero arguments,
        // so the list, iterator and counters must come from this object.
        this.label |= Integer.MIN_VALUE;
        int flags = DownloadService.DEFAULT_FLAGS;
        return service.downloadHls(null, null, null, null, null, 0, this);
    }
}
