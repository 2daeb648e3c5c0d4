/*
 * Reads an XMLTV document through SAX callbacks and appends one XmltvProgramme for each qualifying
 * programme element to a map, supplied by the caller and keyed by channel id. A programme start
 * tag resets the per-programme state and marks the programme wanted only when its trimmed channel
 * is in the wanted set and both start and stop parse. Title and desc start tags then open a text
 * buffer; characters fills it, and the matching end tag trims the text and stores it. The
 * programme end tag emits the record and clears all state.
 */
package de.melsaren.data.remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import kotlin.text.StringsKt;

/** SAX handler that collects XMLTV programmes of the wanted channels into the result map. */
public final class XmltvHandler extends DefaultHandler {
    /**
     * The text buffer for the open title or desc; when it is null, no text is being collected and
     * characters does nothing.
     */
    private StringBuilder cur;
    /**
     * The caller's map, filled in place; a list is created the first time a channel's programme is
     * recorded.
     */
    final HashMap<String, List<XmltvProgramme>> result;
    final Set<String> wantedChannelIds;

    private String channelId;
    private String desc;
    private Long start;
    private Long stop;
    private String title;
    /**
     * True only between the start and end of a programme that will be recorded.
     */
    private boolean wanted;

    public XmltvHandler(Set<String> wantedChannelIds, HashMap<String, List<XmltvProgramme>> result) {
        super();
        this.wantedChannelIds = wantedChannelIds;
        this.result = result;
    }

    // The hash values are those of "programme", "desc" and "title".
    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String channel;
        if (qName != null) {
            int hashCode = qName.hashCode();
            // The hash picks the branch and equals confirms the name, because distinct strings can
            // share a hash.
            if (hashCode != -968778980) {
                if (hashCode != 3079825) {
                    // Only the first title within a wanted programme is buffered; later ones are
                    // skipped because title is already set.
                    if (hashCode == 110371416 && qName.equals("title") && this.wanted && this.title == null) {
                        this.cur = new StringBuilder();
                    }
                } else if (qName.equals("desc") && this.wanted && this.desc == null) {
                    this.cur = new StringBuilder();
                }
            } else if (qName.equals("programme")) {
                // A programme with no attributes or no channel leaves channel null, which makes it
                // unwanted.
                if (attributes == null || (channel = attributes.getValue("channel")) == null) {
                    channel = null;
                } else {
                    channel = StringsKt.trim(channel).toString();
                }
                String trimmedChannel = channel;
                // A start or stop that cannot be parsed gives null, which also rules the programme
                // out.
                this.start = XmltvDateParser.parseXmltvTime(attributes != null ? attributes.getValue("start") : null);
                this.stop = XmltvDateParser.parseXmltvTime(attributes != null ? attributes.getValue("stop") : null);
                this.channelId = trimmedChannel;
                // Clearing title and desc here stops values from an earlier programme leaking into
                // this one.
                this.title = null;
                this.desc = null;
                boolean isWanted = false;
                if (trimmedChannel != null && this.wantedChannelIds.contains(trimmedChannel) && this.start != null && this.stop != null) {
                    isWanted = true;
                }
                this.wanted = isWanted;
            }
        }
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        // SAX may deliver one text node in several chunks, so text is appended rather than
        // replaced; text of elements nested inside title or desc is included too.
        StringBuilder sb = this.cur;
        if (sb != null) {
            sb.append(ch, start, length);
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        if (qName != null) {
            int hashCode = qName.hashCode();
            if (hashCode != -968778980) {
                if (hashCode != 3079825) {
                    if (hashCode == 110371416 && qName.equals("title")) {
                        // cur is non-null only if the start tag opened it, so a title outside a
                        // wanted programme is ignored.
                        if (this.cur != null && this.title == null) {
                            this.title = StringsKt.trim(String.valueOf(this.cur)).toString();
                            this.cur = null;
                        }
                    } else {
                        return;
                    }
                } else if (!qName.equals("desc")) {
                    return;
                } else {
                    if (this.cur != null && this.desc == null) {
                        this.desc = StringsKt.trim(String.valueOf(this.cur)).toString();
                        this.cur = null;
                    }
                }
            } else if (qName.equals("programme")) {
                // channelId, start and stop were checked for null when wanted was set, so the
                // checkNotNull calls below cannot fail.
                if (this.wanted) {
                    String channel = this.channelId;
                    Intrinsics.checkNotNull(channel);
                    Map map = this.result;
                    Object obj = map.get(channel);
                    // Gets or creates the channel's list; programmes are appended in document
                    // order, not sorted.
                    if (obj == null) {
                        obj = new ArrayList();
                        map.put(channel, obj);
                    }
                    List list = (List) obj;
                    Long startValue = this.start;
                    Intrinsics.checkNotNull(startValue);
                    long startSec = startValue.longValue();
                    Long stopValue = this.stop;
                    Intrinsics.checkNotNull(stopValue);
                    long stopSec = stopValue.longValue();
                    String programmeTitle = this.title;
                    // A missing title or desc becomes an empty string because XmltvProgramme
                    // rejects null.
                    if (programmeTitle == null) {
                        programmeTitle = "";
                    }
                    String programmeDesc = this.desc;
                    if (programmeDesc == null) {
                        programmeDesc = "";
                    }
                    list.add(new XmltvProgramme(channel, startSec, stopSec, programmeTitle, programmeDesc));
                }
                // Resets every field so that the next programme, and any stray title or desc
                // elements between programmes, start clean.
                this.channelId = null;
                this.start = null;
                this.stop = null;
                this.title = null;
                this.desc = null;
                this.cur = null;
                this.wanted = false;
            } else {
                return;
            }
        }
    }
}
