// Stand-in for the app's listings server, written for this project: the data file and the airings made from it.
package com.evronia.stub;

import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * listings.json holds the genres, users, operators and channels; each channel has one day's cycle of
 * programmes that airs every day. A programme id names one title and episode (the same on every
 * channel that shows it); a schedule id names one airing: its start as yyyyMMddHHmm, then the
 * channel id.
 */
class Listings {
	static class Genre {
		String id, name, image;
	}

	static class User {
		String userid, login, password, name, mobile, email;
	}

	static class Ch {
		String channelid, channelname, lcn, logo, stream;
		@SerializedName("display-name")
		String display;
		boolean islivetv;
		List<String> genres = new ArrayList<>();
		List<Prog> programmes = new ArrayList<>();
	}

	static class Prog {
		String start, title, episode, genre, language, synopsis, rating, picture;
		int duration;
		List<String> cast = new ArrayList<>(), directors = new ArrayList<>();
		transient String id;
	}

	static class Data {
		List<Genre> genres;
		List<Ch> channels;
		List<User> users;
		List<Map<String, String>> operators;
	}

	/** One airing of a programme on a channel. */
	static class Air {
		final Ch c;
		final Prog p;
		final ZonedDateTime start, end;

		Air(Ch c, Prog p, ZonedDateTime start) {
			this.c = c;
			this.p = p;
			this.start = start;
			this.end = start.plusMinutes(p.duration);
		}
	}

	static Data data;
	static final Map<String, Prog> programmes = new HashMap<>();
	static final Map<String, String> languages = new HashMap<>();

	static void load() {
		if (data != null)
			return;
		InputStream in = Listings.class.getResourceAsStream("/listings.json");
		if (in == null)
			throw new IllegalStateException("listings.json is not on the class path");
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			data = ListingsServer.GSON.fromJson(r, Data.class);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		Map<String, String> ids = new HashMap<>();
		for (Ch c : data.channels)
			for (Prog p : c.programmes) {
				String key = p.title + "|" + p.episode;
				if (!ids.containsKey(key))
					ids.put(key, String.valueOf(5001 + ids.size()));
				p.id = ids.get(key);
				programmes.putIfAbsent(p.id, p);
				if (!languages.containsKey(p.language))
					languages.put(p.language, String.valueOf(languages.size() + 1));
			}
	}

	static ZoneId zone() {
		return ZoneId.systemDefault();
	}

	/** Airings of channel c that overlap [from, to), in time order. */
	static List<Air> airings(Ch c, ZonedDateTime from, ZonedDateTime to) {
		List<Air> l = new ArrayList<>();
		for (LocalDate d = from.toLocalDate().minusDays(1); !d.isAfter(to.toLocalDate()); d = d.plusDays(1))
			for (Prog p : c.programmes) {
				Air a = new Air(c, p, ZonedDateTime.of(d, LocalTime.parse(p.start), zone()));
				if (a.start.isBefore(to) && a.end.isAfter(from))
					l.add(a);
			}
		return l;
	}

	/** Airings of every channel that overlap [from, to), in time order (channel order on a tie). */
	static List<Air> allAirings(ZonedDateTime from, ZonedDateTime to) {
		List<Air> l = new ArrayList<>();
		for (Ch c : data.channels)
			l.addAll(airings(c, from, to));
		l.sort((a, b) -> a.start.compareTo(b.start));
		return l;
	}

	static long distance(Air a, ZonedDateTime t) {
		return Math.abs(Duration.between(a.start, t).toMinutes());
	}

	/** Search rank: 0 the whole title, 1 part of the title, 2 cast or director, 3 no match. */
	static int rank(Prog p, String text) {
		if (p.title.equalsIgnoreCase(text))
			return 0;
		if (p.title.toLowerCase().contains(text))
			return 1;
		List<String> names = new ArrayList<String>(p.cast);
		names.addAll(p.directors);
		for (String n : names)
			if (n.toLowerCase().contains(text))
				return 2;
		return 3;
	}

	static Ch channelById(String id) {
		for (Ch c : data.channels)
			if (c.channelid.equals(id))
				return c;
		return null;
	}

	static Ch channelByName(String name) {
		for (Ch c : data.channels)
			if (c.channelname.equalsIgnoreCase(name) || c.display.equalsIgnoreCase(name))
				return c;
		return null;
	}

	/** yyyyMMddHHmm in local time (longer text is cut to that), or def when it does not parse. */
	static ZonedDateTime time(String s, ZonedDateTime def) {
		try {
			return LocalDateTime.parse(s.substring(0, 12), DateTimeFormatter.ofPattern("yyyyMMddHHmm")).atZone(zone());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** Every field the app's screens read from a programme. */
	static Map<String, Object> programme(Air a) {
		Prog p = a.p;
		String lang = languages.get(p.language), pic = img(p.picture);
		return m("programid", p.id, "programmeid", p.id, "scheduleid", format(a.start, "yyyyMMddHHmm") + a.c.channelid,
				"title", p.title, "programmename", p.title, "episode-num", p.episode, "episodeid", p.episode, "genre", p.genre,
				"m2ecategoryname", p.genre, "languagename", p.language, "languageid", lang, "dubbedlanguageid", lang,
				"synopsis", p.synopsis, "rating", p.rating, "tempcast", p.cast.isEmpty() ? null : String.join(",", p.cast),
				"tempdirectors", p.directors.isEmpty() ? null : String.join(",", p.directors), "programmeurl", pic,
				"imagefilepath", pic, "channelid", a.c.channelid, "channelname", a.c.display, "channeldisplayname", a.c.display,
				"lcn", a.c.lcn, "logofileurl", img(a.c.logo), "timestring", timestring(a.start),
				"start", format(a.start, "yyyyMMddHHmmss ") + offset(a.start, ""), // 20261216213000 +0000
				"starttime", iso(a.start), "endtime", iso(a.end), // 2026-12-16T21:30:00+00:00
				"calprogstarttime", format(a.start, "yyyy-MM-dd hh:mm a"), "calprogendtime", format(a.end, "yyyy-MM-dd hh:mm a"));
	}

	static String format(ZonedDateTime t, String pattern) {
		return t.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
	}

	/** The zone offset; the app needs a '+' there, so zones west of UTC give +00:00. */
	static String offset(ZonedDateTime t, String separator) {
		int minutes = Math.max(0, t.getOffset().getTotalSeconds() / 60);
		return String.format("+%02d%s%02d", minutes / 60, separator, minutes % 60);
	}

	static String iso(ZonedDateTime t) {
		return format(t, "yyyy-MM-dd'T'HH:mm:ss") + offset(t, ":");
	}

	/** 9:30 PM, Today / Tomorrow / Fri 18 Dec */
	static String timestring(ZonedDateTime t) {
		long days = ChronoUnit.DAYS.between(LocalDate.now(zone()), t.toLocalDate());
		return format(t, "h:mm a, ") + (days == 0 ? "Today" : days == 1 ? "Tomorrow" : format(t, "EEE d MMM"));
	}

	static String img(String file) {
		return ListingsServer.BASE + "/images/" + file;
	}

	static Map<String, Object> exception(String id, String description) {
		return m("Exception", m("ID", id, "Description", description));
	}

	/** A JSON object from key, value pairs; null values are left out of the reply. */
	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			if (kv[i + 1] != null)
				m.put((String) kv[i], kv[i + 1]);
		return m;
	}
}
