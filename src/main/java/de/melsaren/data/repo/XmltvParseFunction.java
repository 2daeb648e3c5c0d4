/*
 * Turns an XMLTV input stream into lists of programmes per channel, limited to the EPG ids that
 * are keys of the given map. XmltvHandler collects matching programmes into programmesByChannel
 * while the SAX parser reads the stream. Each channel's list is then sorted with
 * ProgrammeStartComparator and walked once. A programme that repeats the last kept one is either
 * dropped or replaces it. The result pairs the cleaned map with a flag telling whether parsing
 * threw.
 */
package de.melsaren.data.repo;

import de.melsaren.data.local.ChannelEntity;
import de.melsaren.data.remote.ProgrammeStartComparator;
import de.melsaren.data.remote.XmltvHandler;
import de.melsaren.data.remote.XmltvParseResult;
import de.melsaren.data.remote.XmltvProgramme;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParserFactory;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

// Parst einen XMLTV-Strom für die gewünschten EPG-IDs und entfernt doppelte Einträge.
public final class XmltvParseFunction extends Lambda implements Function1 {

    /**
     * Only the keys are used here, as the set of ids handed to XmltvHandler; the channel lists are
     * never read.
     */
    final Map<String, List<ChannelEntity>> channelsByEpgId;

    public XmltvParseFunction(Map<String, ? extends List<ChannelEntity>> map) {
        super(1);
        this.channelsByEpgId = (Map<String, List<ChannelEntity>>) (Map) map;
    }

    @Override
    public final Object invoke(Object obj) {
        InputStream it = (InputStream) obj;
        // A null stream throws at this point, before any parsing starts.
        Intrinsics.checkNotNullParameter(it, "it");
        Set<String> wantedChannelIds = this.channelsByEpgId.keySet();
        boolean failed = false;
        XmltvParseResult parseResult;
        // When no ids are wanted, the stream is never read, and an empty result with failed set to
        // false is returned.
        if (wantedChannelIds.isEmpty()) {
            parseResult = new XmltvParseResult(MapsKt.emptyMap(), false);
        } else {
            HashMap<String, List<XmltvProgramme>> programmesByChannel = new HashMap<>();
            XmltvHandler handler = new XmltvHandler(wantedChannelIds, programmesByChannel);
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(false);
                // Externe Entitäten nicht auflösen; nicht unterstützte Features werden übergangen.
                for (String feature : new String[] {
                        "http://xml.org/sax/features/external-general-entities",
                        "http://xml.org/sax/features/external-parameter-entities"}) {
                    try {
                        factory.setFeature(feature, false);
                    } catch (Exception ignored) {
                    }
                }
                factory.newSAXParser().parse(it, handler);
            } catch (Exception e) {
                // Any parse or read error only sets failed. Programmes collected before the error
                // are still deduplicated and returned together with failed true.
                failed = true;
            }
            // Iteration follows the HashMap, so channel order in the result is not sorted;
            // mapCapacity sizes the map to avoid rehashing.
            Map deduplicated = new LinkedHashMap<>(MapsKt.mapCapacity(programmesByChannel.size()));
            for (Map.Entry<String, List<XmltvProgramme>> entry : programmesByChannel.entrySet()) {
                Object key = entry.getKey();
                // Sorting first places repeats of the same title next to each other, because each
                // programme is compared only with the last kept one.
                List sorted = CollectionsKt.sortedWith(entry.getValue(), new ProgrammeStartComparator());
                ArrayList kept = new ArrayList<>(sorted.size());
                for (XmltvProgramme programme : (List<XmltvProgramme>) sorted) {
                    XmltvProgramme previous = (XmltvProgramme) CollectionsKt.lastOrNull(kept);
                    // Gleicher Titel und kurzer Abstand oder Überlappung: nur der Eintrag bleibt,
                    // dessen Start näher an einem Vielfachen von 300 liegt.
                    if (previous != null && Intrinsics.areEqual(programme.getTitle(), previous.getTitle())
                            && (programme.getStartSec() - previous.getStartSec() < 360L || programme.getStartSec() < previous.getStopSec())) {
                        long start = programme.getStartSec();
                        long grid = 300;
                        long offset = start % grid;
                        long distance = Math.min(offset, grid - offset);
                        long previousOffset = previous.getStartSec() % grid;
                        // Example: start 1205 gives offset 5 and distance 5, while a previous
                        // start of 1190 gives offset 290 and distance 10, so 1205 replaces it. On
                        // a tie, the earlier entry stays.
                        if (distance < Math.min(previousOffset, grid - previousOffset)) {
                            // The replacement becomes the new last entry, so any further repeat is
                            // checked against it instead.
                            kept.set(kept.size() - 1, programme);
                        }
                        continue;
                    }
                    kept.add(programme);
                }
                deduplicated.put(key, kept);
            }
            parseResult = new XmltvParseResult(deduplicated, failed);
        }
        return parseResult;
    }
}
