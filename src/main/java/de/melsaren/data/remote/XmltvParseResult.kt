package de.melsaren.data.remote

/** Result of parsing an XMLTV stream: programmes per wanted EPG channel id, and whether parsing failed. */
data class XmltvParseResult(
    val programmes: Map<String, List<XmltvProgramme>>,
    val failed: Boolean,
)
