/*
 * Stand-in for the app's MS-SQL database, which can't be had here. It speaks as much TDS 7.1 as the
 * jTDS driver needs on 127.0.0.1:1433: it accepts the LOGIN7 packet, answers
 * "select * from <table>" with the rows of that table in stubs/data.json (every column as
 * NVARCHAR), and any other statement with an error.
 */
package com.example.storen.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SqlServer {
	private static final Pattern SELECT = Pattern.compile("(?is)\\s*select\\s+\\*\\s+from\\s+(\\w+)\\s*;?\\s*");
	private static final byte[] COLLATION = { 9, 4, (byte) 0xD0, 0, 0x34 };
	private static ServerSocket server;

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = new ServerSocket(1433, 50, InetAddress.getByName("127.0.0.1"));
			Thread t = new Thread(() -> {
				while (true) {
					try {
						Socket s = server.accept();
						Thread c = new Thread(() -> serve(s));
						c.setDaemon(true);
						c.start();
					} catch (IOException e) {
						return;
					}
				}
			}, "sql-stub");
			t.setDaemon(true);
			t.start();
		}
	}

	private static void serve(Socket s) {
		try (Socket socket = s) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			while (true) {
				int type = in.read();
				if (type < 0) {
					return;
				}
				ByteArrayOutputStream message = new ByteArrayOutputStream();
				int status = in.read();
				while (true) {
					int length = in.readUnsignedShort();
					in.skipBytes(4);
					byte[] payload = new byte[length - 8];
					in.readFully(payload);
					message.write(payload);
					if ((status & 1) != 0) {
						break;
					}
					in.read();
					status = in.read();
				}
				if (type == 0x10) {
					// Any LOGIN7 packet gets a login acknowledgement without its user name or
					// password being read, unlike SQL Server, which refuses a login it cannot
					// authenticate.
					send(out, loginAck());
				} else if (type == 0x01) {
					send(out, batch(new String(message.toByteArray(), StandardCharsets.UTF_16LE)));
				} else {
					// Packet types other than login and SQL batch, such as RPC requests, get an
					// error here, whereas SQL Server executes RPC calls.
					send(out, error("unsupported packet " + type));
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	private static void send(OutputStream out, byte[] tokens) throws IOException {
		ByteArrayOutputStream p = new ByteArrayOutputStream();
		p.write(0x04);
		p.write(0x01);
		p.write((tokens.length + 8) >> 8);
		p.write((tokens.length + 8) & 0xff);
		p.write(new byte[] { 0, 0, 1, 0 });
		p.write(tokens);
		out.write(p.toByteArray());
		out.flush();
	}

	private static byte[] loginAck() {
		Tokens t = new Tokens();
		byte[] name = "sql-stub".getBytes(StandardCharsets.UTF_16LE);
		t.b(0xAD).s(1 + 4 + 1 + name.length + 4).b(1).b(0x71).b(0).b(0).b(1).b(name.length / 2).w(name).b(8).b(0).b(0).b(0);
		// the server's collation (Latin1_General_CI_AS), which jTDS needs to pick its charset
		t.b(0xE3).s(8).b(7).b(5).w(COLLATION).b(0);
		return t.done(0, 0, 0);
	}

	private static byte[] batch(String sql) {
		Matcher m = SELECT.matcher(sql);
		JSONArray rows = m.matches() ? Backend.data.optJSONArray(m.group(1).toLowerCase()) : null;
		if (sql.startsWith("SELECT @@MAX_PRECISION")) {
			// jTDS's first batch on a new connection: the server's decimal precision, then SET options
			rows = new JSONArray().put(new JSONObject(java.util.Map.of("MAX_PRECISION", "38")));
		}
		if (rows == null) {
			return error("Invalid statement: " + sql.trim());
		}
		List<String> columns = new ArrayList<String>();
		if (rows.length() > 0) {
			for (Iterator<String> k = rows.optJSONObject(0).keys(); k.hasNext();) {
				columns.add(k.next());
			}
		}
		Tokens t = new Tokens();
		t.b(0x81).s(columns.size());
		for (String c : columns) {
			// user type, flags (nullable), NVARCHAR(4000) with a collation, then the name
			t.s(0).s(1).b(0xE7).s(8000).w(COLLATION).b(c.length()).w(utf16(c));
		}
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			t.b(0xD1);
			for (String c : columns) {
				byte[] v = utf16(row.optString(c));
				t.s(v.length).w(v);
			}
		}
		return t.done(0x10, 0xC1, rows.length());
	}

	private static byte[] error(String text) {
		Tokens t = new Tokens();
		byte[] msg = utf16(text);
		t.b(0xAA).s(4 + 1 + 1 + 2 + msg.length + 1 + 1 + 2).b(0x68).b(0xC3).b(0).b(0).b(1).b(16).s(text.length()).w(msg)
				.b(0).b(0).s(1);
		return t.done(0x02, 0, 0);
	}

	private static byte[] utf16(String s) {
		return s.getBytes(StandardCharsets.UTF_16LE);
	}

	/** Little-endian token writer. */
	private static class Tokens extends ByteArrayOutputStream {
		Tokens b(int v) {
			write(v);
			return this;
		}

		Tokens s(int v) {
			return b(v & 0xff).b((v >> 8) & 0xff);
		}

		Tokens w(byte[] v) {
			write(v, 0, v.length);
			return this;
		}

		byte[] done(int status, int command, int count) {
			b(0xFD).s(status).s(command).s(count).s(count >> 16);
			return toByteArray();
		}
	}
}
