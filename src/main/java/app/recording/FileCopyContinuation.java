/*
 * Its fields carry the recording, sync marker, path, file, progress, chunk, done flag and total of
 * DownloadService.runRecording from one suspension to the next. label records the point to resume
 * at, and result holds the value delivered on resumption.
 */
package app.recording;

import de.melsaren.data.local.RecordingEntity;
import de.melsaren.data.local.SyncMarker;
import de.melsaren.download.DownloadService;

import r2.c_2;

import java.io.File;

/** Suspension state for {@link DownloadService#runRecording}. */
public final class FileCopyContinuation extends c_2 {

    public DownloadService serviceRef;
    public RecordingEntity recording;
    public SyncMarker entity;
    public String path;
    public File file;
    public int progress;
    public int chunk;
    public boolean done;
    public long total;
    public Object result;
    public int label;
    public final DownloadService service;

    public FileCopyContinuation(DownloadService service, p2.d_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object u(Object value) {
        this.result = value;
        // Sets the sign bit of label, then re-enters runRecording. The call passes only this
        // object with null and zero arguments, so the method has to take its state from these
        // fields.
        this.label |= Integer.MIN_VALUE;
        int flags = DownloadService.DEFAULT_FLAGS;
        return service.runRecording(null, null, 0, this);
    }

}
