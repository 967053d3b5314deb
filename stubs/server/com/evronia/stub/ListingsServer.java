// Stand-in for the app's listings server, written for this project: the HTTP side (paths, parameters, replies).
package com.evronia.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import static com.evronia.stub.Listings.*;

/*
 * Answers on http://127.0.0.1:8089 from listings.json (class path root) and the clock; favourites,
 * reminders, contact requests, video views and new users are kept in memory while it runs.
 * Paths (GET unless said; parameter names match in any case):
 *   /genres                                 genre list
 *   /channelsbygenre?genrename=             channel ids of a genre
 *   /channelsbychannelgenre?channelgenre=   the same, '+' and spaces sent as '_' (no screen calls it)
 *   /nownext?channellist=all|id,id          programme on now and the next one, per channel
 *   /schedule?channelname=&fromdatetime=&todatetime=&userid=   (yyyyMMddHHmm, local time)
 *   /programdetails?programmeid=&channelid=&starttime=&userid=
 *   /nextschedule?programmeid=&scheduleid=  airings in the 7 days after that one
 *   /search?SearchText=                     titles, cast and directors of the coming 7 days
 *   /favchannel, /favprogramme?userid=&channelid|programmeid=&like=true|false
 *   /favchannels?context=...&userid=, /favprogrammes?userid=
 *   /reminder?userid=&channelid=&programmeid=&startTime=
 *   /videonotify, /contact, /login?username=&password=, /livestreams
 *   /operators?serviceprovider=             all operators when none is given (no screen calls it)
 *   /register                               POST form: name, emailaddress, mobile, password (no screen calls it)
 *   /images/NAME.png                        placeholder pictures; any other path answers 404
 */
public class ListingsServer {
	public static final int PORT = 8089;
	static final String BASE = "http://127.0.0.1:" + PORT;
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static HttpServer server;

	private static final Map<String, Set<String>> favChannels = new HashMap<>();
	private static final Map<String, Set<String>> favProgrammes = new HashMap<>();
	private static final Map<String, String> reminders = new HashMap<>();
	public static final List<Map<String, String>> contacts = new ArrayList<>();
	public static final List<Map<String, String>> views = new ArrayList<>();

	/**
	 * Starts the server once per JVM. Robolectric may load this class again in another class loader;
	 * that copy finds the port taken and leaves the running server alone.
	 */
	public static synchronized void start() {
		if (server != null)
			return;
		load();
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
			s.createContext("/", ListingsServer::handle);
			s.setExecutor(Executors.newFixedThreadPool(4, r -> {
				Thread t = new Thread(r, "listings-stub");
				t.setDaemon(true);
				return t;
			}));
			// The dispatcher thread takes its daemon flag from the thread that starts it.
			Thread t = new Thread(s::start);
			t.setDaemon(true);
			t.start();
			t.join();
			server = s;
		} catch (BindException e) {
			return;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("listings stub did not start", e);
		}
	}

	/** Stops the server, as when the listings service is down; start() brings it back. */
	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		if (server == null) {
			System.err.println("Port " + PORT + " is already in use");
			System.exit(1);
		}
		System.out.println("Listings stub server on " + BASE + "/ (Ctrl-C stops it)");
		Thread.currentThread().join();
	}

	private static void handle(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getPath();
			if (path.startsWith("/images/")) {
				String name = path.substring(8);
				InputStream in = name.matches("[\\w-]+\\.png") ? ListingsServer.class.getResourceAsStream("/images/" + name) : null;
				if (in == null) {
					x.sendResponseHeaders(404, -1);
					return;
				}
				byte[] b;
				try (InputStream i = in) {
					b = i.readAllBytes();
				}
				send(x, 200, "image/png", b);
				return;
			}
			boolean post = "POST".equals(x.getRequestMethod());
			if (path.equals("/register") != post) {
				x.sendResponseHeaders(post ? 404 : 405, -1);
				return;
			}
			Map<String, String> q = params(x.getRequestURI().getRawQuery());
			if (post)
				q.putAll(params(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			Object reply;
			int status = 200;
			try {
				synchronized (ListingsServer.class) {
					reply = reply(path, q);
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = exception(String.valueOf(status = 500), String.valueOf(e));
			}
			if (reply == null)
				x.sendResponseHeaders(404, -1);
			else
				send(x, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
		} finally {
			x.close();
		}
	}

	private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, body.length);
		x.getResponseBody().write(body);
	}

	/**
	 * Splits on '&' and then on the first '='; keys are lower-cased. The app leaves some values
	 * unencoded (e.g. context=a=b;c=d), so a value that does not decode is kept as it came.
	 */
	static Map<String, String> params(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw == null)
			return q;
		for (String kv : raw.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			try {
				v = URLDecoder.decode(v, StandardCharsets.UTF_8);
			} catch (IllegalArgumentException e) {
			}
			if (!k.isEmpty())
				q.put(k.toLowerCase(), v);
		}
		return q;
	}

	/** Answers one request, or null for an unknown path. */
	static Object reply(String path, Map<String, String> q) {
		String user = get(q, "userid");
		ZonedDateTime now = ZonedDateTime.now(zone());
		switch (path) {
		case "/genres": {
			List<Object> l = new ArrayList<>();
			for (Genre g : data.genres)
				l.add(m("Hybridcategoryid", g.id, "HybridCategoryName", g.name, "genreimagepath", img(g.image)));
			return m("getchannelgenre", m("channelgenre", l));
		}
		case "/channelsbygenre":
		case "/channelsbychannelgenre": {
			boolean byGenreName = path.equals("/channelsbygenre");
			String genre = byGenreName ? get(q, "genrename") : get(q, "channelgenre");
			List<String> ids = new ArrayList<>();
			for (Ch c : data.channels)
				for (String g : c.genres)
					if (g.equalsIgnoreCase(genre) || !byGenreName && g.replace('+', '_').replace(' ', '_').equalsIgnoreCase(genre)) {
						ids.add(c.channelid);
						break;
					}
			return m(byGenreName ? "channelsbygenreforapps" : "channelsbychannelgenreforapps",
					m("channellist", String.join(",", ids)));
		}
		case "/nownext":
		case "/favchannels": {
			String list = "," + get(q, "channellist").replace(" ", "") + ",";
			List<Ch> chs = new ArrayList<>();
			for (Ch c : data.channels)
				if (path.equals("/favchannels") ? liked(favChannels, user, c.channelid)
						: list.equalsIgnoreCase(",all,") || list.contains("," + c.channelid + ","))
					chs.add(c);
			return m("NowNextChannel", m("channel", nowNext(chs, user, now)));
		}
		case "/schedule": {
			Ch c = channelByName(get(q, "channelname"));
			ZonedDateTime from = time(get(q, "fromdatetime"), now);
			ZonedDateTime to = time(get(q, "todatetime"), from.plusDays(1));
			List<Object> l = new ArrayList<>();
			if (c != null)
				l.add(channel(c, user, airings(c, from, to)));
			return m("Schedule", m("channel", l));
		}
		case "/programdetails": {
			Ch c = channelById(get(q, "channelid"));
			String pid = get(q, "programmeid");
			ZonedDateTime t = time(get(q, "starttime"), now);
			Air best = null;
			if (c != null)
				for (Air a : airings(c, t.minusDays(1), t.plusDays(1)))
					if (a.p.id.equals(pid) && (best == null || distance(a, t) < distance(best, t)))
						best = a;
			if (best == null)
				return exception("1", "No such programme on this channel");
			Map<String, Object> p = programme(best);
			String episode = best.p.episode == null || best.p.episode.isEmpty() ? "" : " (Episode " + best.p.episode + ")";
			p.put("programmename", best.p.title + episode + " on <" + c.display + ">");
			p.put("isfav", String.valueOf(liked(favProgrammes, user, pid)));
			p.put("issimillarfallback", "false");
			p.put("isviewersfallback", "false");
			p.put("isvideogallery", "false");
			return m("programdetails", m("programme", p));
		}
		case "/nextschedule": {
			String pid = get(q, "programmeid"), sid = get(q, "scheduleid");
			ZonedDateTime after = sid.length() > 12 ? time(sid.substring(0, 12), now) : now;
			List<Object> l = new ArrayList<>();
			for (Air a : allAirings(after, after.plusDays(7)))
				if (a.p.id.equals(pid) && a.start.isAfter(after))
					l.add(programme(a));
			if (l.isEmpty())
				return exception("1", "No next schedule");
			return m("programnextschedule", m("programme", l));
		}
		case "/search": {
			String text = get(q, "searchtext").trim().toLowerCase();
			List<Air> hits = new ArrayList<>();
			if (!text.isEmpty())
				for (Air a : allAirings(now, now.plusDays(7)))
					if (rank(a.p, text) < 3)
						hits.add(a);
			// allAirings is in time order and the sort is stable: best rank first, then by time.
			hits.sort(Comparator.comparingInt(a -> rank(a.p, text)));
			List<Object> l = new ArrayList<>();
			for (int i = 0; i < hits.size() && i < 30; i++)
				l.add(programme(hits.get(i)));
			return m("searchprogramme", m("programme", l));
		}
		case "/favchannel":
		case "/favprogramme": {
			boolean ch = path.equals("/favchannel");
			String id = get(q, ch ? "channelid" : "programmeid");
			if (user.isEmpty() || (ch ? channelById(id) == null : !programmes.containsKey(id)))
				return response("No user id, or unknown " + (ch ? "channel" : "programme"), "false", null);
			boolean like = !get(q, "like").equalsIgnoreCase("false");
			Set<String> s = (ch ? favChannels : favProgrammes).computeIfAbsent(user, k -> new LinkedHashSet<>());
			if (like)
				s.add(id);
			else
				s.remove(id);
			return response((ch ? "Channel " : "Programme ") + (like ? "added to" : "removed from") + " favourites", "true", null);
		}
		case "/favprogrammes": {
			List<Object> l = new ArrayList<>();
			List<Air> coming = allAirings(now, now.plusDays(2));
			for (String id : favProgrammes.getOrDefault(user, new LinkedHashSet<>()))
				for (Air a : coming)
					if (a.p.id.equals(id)) {
						l.add(programme(a));
						break;
					}
			return m("userfavouriteprogrammes", m("programme", l));
		}
		case "/reminder": {
			Ch c = channelById(get(q, "channelid"));
			String pid = get(q, "programmeid");
			if (user.isEmpty() || c == null || !programmes.containsKey(pid) || get(q, "starttime").isEmpty())
				return response("Unable to set the reminder", "false", null);
			String key = user + "|" + c.channelid + "|" + pid + "|" + get(q, "starttime");
			String id = reminders.get(key);
			if (id != null)
				return response("This reminder is already set", "false", id);
			reminders.put(key, id = String.valueOf(reminders.size() + 1));
			return response("Reminder Successfully set", "true", id);
		}
		case "/videonotify":
			views.add(q);
			return response("Successfully Registered", "true", null);
		case "/contact": {
			boolean ok = true;
			for (String k : new String[] { "name", "phone", "email", "description" })
				ok &= !get(q, k).trim().isEmpty();
			if (ok)
				contacts.add(q);
			return m("getoperatorcontactrequest", response(ok ? "Successfully Registered"
					: "Name, phone, email and description are all needed", String.valueOf(ok), null));
		}
		case "/login": {
			String name = get(q, "username");
			for (User u : data.users)
				if ((u.login.equalsIgnoreCase(name) || u.email.equalsIgnoreCase(name)) && u.password.equals(get(q, "password")))
					return m("userprofile", m("user", m("userid", u.userid, "name", u.name, "email", u.email,
							"emailaddress", u.email, "mobile", u.mobile, "message", "Login Successful")));
			return m("userprofile", m("user", m("message", "Invalid username or password")));
		}
		case "/livestreams": {
			List<Object> l = new ArrayList<>();
			for (Ch c : data.channels)
				if (c.islivetv)
					l.add(m("headendid", "2010", "channelid", c.channelid, "livefeedurl", c.stream, "channellogo",
							img(c.logo), "channelname", c.display, "logofileurl", img(c.logo)));
			return m("livestreamurls", m("livestreamurl", l));
		}
		case "/operators": {
			List<Object> l = new ArrayList<>();
			for (Map<String, String> o : data.operators)
				if (get(q, "serviceprovider").isEmpty() || get(q, "serviceprovider").equalsIgnoreCase(o.get("serviceprovidername")))
					l.add(o);
			return m("operatorsbyserviceprovider", m("operatordetails", l));
		}
		case "/register": {
			User u = new User();
			u.name = get(q, "name").trim();
			u.login = u.email = get(q, "emailaddress").trim();
			u.mobile = get(q, "mobile");
			u.password = get(q, "password");
			String message = u.name.isEmpty() || u.email.isEmpty() || u.password.isEmpty() ? "Name, email address and password are needed" : null;
			int last = 0;
			for (User o : data.users) {
				if (o.email.equalsIgnoreCase(u.email))
					message = "This email address is already registered";
				last = Math.max(last, Integer.parseInt(o.userid));
			}
			if (message != null)
				return m("userdetails", m("thirdpartyregistration", m("responsestatus", "false", "message", message)));
			u.userid = String.valueOf(last + 1);
			data.users.add(u);
			return m("userdetails", m("thirdpartyregistration", m("responsestatus", "true", "message", "Registration Successful",
					"userid", u.userid, "name", u.name, "mobile", u.mobile, "emailaddress", u.email)));
		}
		default:
			return null;
		}
	}

	private static String get(Map<String, String> q, String key) {
		return q.getOrDefault(key, "");
	}

	private static boolean liked(Map<String, Set<String>> favs, String user, String id) {
		return favs.containsKey(user) && favs.get(user).contains(id);
	}

	/** One entry per channel with the programme on now and the next one. */
	private static List<Object> nowNext(List<Ch> chs, String user, ZonedDateTime now) {
		List<Object> l = new ArrayList<>();
		for (Ch c : chs) {
			List<Air> a = airings(c, now, now.plusDays(1));
			l.add(channel(c, user, a.subList(0, Math.min(2, a.size()))));
		}
		return l;
	}

	private static Map<String, Object> channel(Ch c, String user, List<Air> airings) {
		List<Object> l = new ArrayList<>();
		for (Air a : airings)
			l.add(programme(a));
		return m("channelid", c.channelid, "channelname", c.channelname, "display-name", c.display,
				"channeldisplayname", c.display, "lcn", c.lcn, "channellogourl", img(c.logo),
				"islivetv", String.valueOf(c.islivetv), "isfav", liked(favChannels, user, c.channelid) ? "1" : "0",
				"channelgenre", String.join(",", c.genres), "livefeedurl", c.islivetv ? c.stream : null, "programme", l);
	}

	private static Map<String, Object> response(String message, String status, String reminderid) {
		return m("response", m("message", message, "responsestatus", status, "reminderid", reminderid));
	}
}
