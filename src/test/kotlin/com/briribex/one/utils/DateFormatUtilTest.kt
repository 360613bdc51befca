/*
 * Checks DateFormatUtil.parseDate against fixed instants, with the default zone set to UTC+05:30
 * around each test so that a parse ignoring the zone would fail. The cases cover explicit offsets,
 * fractional seconds, null and empty input, the "d" and "*" format arguments, and inputs with no
 * offset.
 */
package com.briribex.one.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.time.Instant
import java.util.Date
import java.util.TimeZone

class DateFormatUtilTest {
    private val saved = TimeZone.getDefault()

    @Before
    fun zone() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")) // UTC+05:30, so local and UTC differ

    @After
    fun restore() = TimeZone.setDefault(saved)

    private fun at(iso: String) = Date.from(Instant.parse(iso))

    @Test
    fun offsetsAndFractionalSeconds() {
        // Seven fractional digits come back as .123: only milliseconds are kept.
        assertEquals(at("2020-01-02T03:04:05.123Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05.1234567Z"))
        assertEquals(at("2020-01-02T02:04:05.123Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05.1234567+0100"))
        assertEquals(at("2020-01-02T03:04:05Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05Z"))
        // A negative offset moves the instant later: 03:04:05 at -05:00 is 08:04:05 UTC.
        assertEquals(at("2020-01-02T08:04:05Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05-0500"))
        assertEquals(at("2020-01-02T02:04:05.123Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05.123+0100", "d"))
        assertNull(DateFormatUtil.parseDate(null))
        assertNull(DateFormatUtil.parseDate(""))
    }

    @Test
    fun starTimeZoneAndLocalFormats() {
        // "*" drops a "+" offset (and the milliseconds with it): the wall time is read as local time
        assertEquals(at("2020-01-01T21:34:05Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05.123+0100", "d*"))
        assertEquals(at("2020-01-01T21:34:05Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05Z", "*"))
        // Without an offset the time is read as local: 03:04:05 at +05:30 is 21:34:05 UTC on the
        // day before.
        assertEquals(at("2020-01-01T21:34:05Z"), DateFormatUtil.parseDate("2020-01-02T03:04:05"))
        // date-only formats give local midnight
        assertEquals(at("2020-01-01T18:30:00Z"), DateFormatUtil.parseDate("2020-01-02"))
        assertEquals(at("2020-01-01T18:30:00Z"), DateFormatUtil.parseDate("1/2/2020"))
    }
}
