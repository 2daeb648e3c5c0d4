package de.melsaren.data.local;

/**
 * Declares nothing; seriesDao() returns a SeriesDaoImpl typed as this interface.
 */
public interface SeriesDao {
}
