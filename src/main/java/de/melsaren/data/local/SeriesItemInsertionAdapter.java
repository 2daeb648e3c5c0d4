/*
 * Maps each SeriesItemEntity onto the twelve placeholders of an insert-or-replace into
 * series_item. The three numeric fields are bound as longs, name is bound as a string with no null
 * check, and every other text field binds SQL NULL when it is null.
 */
package de.melsaren.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SeriesItemInsertionAdapter extends EntityInsertionAdapter {

    final SeriesDaoImpl dao;

    public SeriesItemInsertionAdapter(SeriesDaoImpl seriesDao_Impl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = seriesDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The column order here fixes the bind indexes below: 1 seriesId, 2 playlistId, 3 name, 4
        // cover, 5 genre, 6 releaseDate, 7 rating, 8 categoryId, 9 num, 10 added, 11 cast, 12
        // backdrop.
        return "INSERT OR REPLACE INTO `series_item` (`seriesId`,`playlistId`,`name`,`cover`,`genre`,`releaseDate`,`rating`,`categoryId`,`num`,`added`,`cast`,`backdrop`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement $this$bindEntity, Object value) {
        // The cast assumes Room only passes SeriesItemEntity objects; any other type throws
        // ClassCastException.
        SeriesItemEntity value2 = (SeriesItemEntity) value;
        $this$bindEntity.bindLong(1, value2.getSeriesId());
        $this$bindEntity.bindLong(2, value2.getPlaylistId());
        // Unlike the later text fields, name is bound without a null check, so it must be
        // non-null.
        $this$bindEntity.bindString(3, value2.getName());
        // Each optional text column follows the same pattern: a null field becomes bindNull,
        // anything else bindString. For example, a null cover stores NULL at index 4.
        if (value2.getCover() == null) {
            $this$bindEntity.bindNull(4);
        } else {
            $this$bindEntity.bindString(4, value2.getCover());
        }
        if (value2.getGenre() == null) {
            $this$bindEntity.bindNull(5);
        } else {
            $this$bindEntity.bindString(5, value2.getGenre());
        }
        if (value2.getReleaseDate() == null) {
            $this$bindEntity.bindNull(6);
        } else {
            $this$bindEntity.bindString(6, value2.getReleaseDate());
        }
        if (value2.getRating() == null) {
            $this$bindEntity.bindNull(7);
        } else {
            $this$bindEntity.bindString(7, value2.getRating());
        }
        if (value2.getCategoryId() == null) {
            $this$bindEntity.bindNull(8);
        } else {
            $this$bindEntity.bindString(8, value2.getCategoryId());
        }
        // num is numeric and bound with bindLong at index 9, between categoryId and added.
        $this$bindEntity.bindLong(9, value2.getNum());
        if (value2.getAdded() == null) {
            $this$bindEntity.bindNull(10);
        } else {
            $this$bindEntity.bindString(10, value2.getAdded());
        }
        if (value2.getCast() == null) {
            $this$bindEntity.bindNull(11);
        } else {
            $this$bindEntity.bindString(11, value2.getCast());
        }
        if (value2.getBackdrop() == null) {
            $this$bindEntity.bindNull(12);
        } else {
            $this$bindEntity.bindString(12, value2.getBackdrop());
        }
    }
}
