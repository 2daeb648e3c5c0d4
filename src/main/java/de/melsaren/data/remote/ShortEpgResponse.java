/*
 * Wraps one list of EPG listing records, read from the JSON key epg_listings and possibly null;
 * equality and hashing rest wholly on that list.
 */
package de.melsaren.data.remote;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ShortEpgResponse {

    @SerializedName("epg_listings")
    private final List<EpgListingDto> epgListings;

    public ShortEpgResponse() {
        // Mask 1 sets the only bit, so the list starts as null.
        this(null, 1, null);
    }

    public final List<EpgListingDto> getEpgListings() {
        return this.epgListings;
    }

    /**
     * A null list hashes to 0; otherwise the list's own hash is used, which depends on element
     * order.
     */
    public int hashCode() {
        List<EpgListingDto> epgListings = this.epgListings;
        if (epgListings == null) {
            return 0;
        }
        return epgListings.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShortEpgResponse) && Intrinsics.areEqual(this.epgListings, ((ShortEpgResponse) obj).epgListings);
    }

    public String toString() {
        return "ShortEpgResponse(epgListings=" + this.epgListings + ")";
    }

    public ShortEpgResponse(List<EpgListingDto> epgListings) {
        this.epgListings = epgListings;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ShortEpgResponse(List epgListings, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : epgListings);
    }
}
