// Part of the backend stand-in (see BackendServer): one request's parameters, uploads and base URL.
package com.solderio.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.sun.net.httpserver.HttpExchange;

class Req {

	record Upload(String filename, byte[] data) {
	}

	/** the query's first token, e.g. "login" */
	final String action;
	/** "http://<host>/baby/" */
	final String base;
	final Map<String, String> params = new HashMap<>();
	final Map<String, Upload> files = new LinkedHashMap<>();

	Req(HttpExchange ex, String fallbackHost) throws IOException {
		String host = ex.getRequestHeaders().getFirst("Host");
		base = "http://" + (host == null || host.isEmpty() ? fallbackHost : host) + "/baby/";
		String query = ex.getRequestURI().getRawQuery();
		String first = "";
		if (query != null) {
			String[] parts = query.split("&");
			first = parts[0].contains("=") ? "" : decode(parts[0]);
			form(query);
		}
		action = first;
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
			if (m.find()) {
				multipart(body, m.group(1));
			}
		} else if (body.length > 0) {
			form(new String(body, StandardCharsets.UTF_8));
		}
	}

	/** a parameter, trimmed; "" when absent */
	String p(String name) {
		String v = params.get(name);
		return v == null ? "" : v.trim();
	}

	int num(String name, int def) {
		try {
			int v = Integer.parseInt(p(name));
			return v > 0 ? v : def;
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** absolute URL of a stored picture: a bare name is a generated placeholder, a path is under /baby/ */
	String pic(String path) {
		if (path == null || path.isEmpty() || path.startsWith("http")) {
			return path == null ? "" : path;
		}
		return base + (path.contains("/") ? path : "img/" + path + ".png");
	}

	private void form(String text) {
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private void multipart(byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
				break;
			}
			start += 2;
			int next = indexOf(body, delim, start);
			int headEnd = indexOf(body, crlf2, start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				break;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int from = headEnd + 4, to = Math.max(from, next - 2);
			String name = attr(head, "name"), filename = attr(head, "filename");
			if (name != null) {
				if (filename != null) {
					byte[] data = new byte[to - from];
					System.arraycopy(body, from, data, 0, data.length);
					files.put(name, new Upload(filename, data));
				} else {
					params.put(name, new String(body, from, to - from, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer: for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** a 64x64 solid-colour PNG, the colour taken from the name */
	static byte[] png(String name) {
		int h = name.hashCode(), size = 64;
		byte r = (byte) (120 + (h & 0x7f)), g = (byte) (120 + ((h >> 8) & 0x7f)), b = (byte) (120 + ((h >> 16) & 0x7f));
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < size; y++) {
				z.write(0);
				for (int x = 0; x < size; x++) {
					z.write(new byte[] { r, g, b });
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(t);
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
