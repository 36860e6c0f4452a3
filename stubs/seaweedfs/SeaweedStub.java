// Stand-in for SeaweedFS (no package serves it here): one process holding a master on
// 127.0.0.1:9333 and one volume server on 127.0.0.1:8080, blobs kept in memory until it stops.
// It answers what seaweedfs-client 0.7.3 calls. Master: GET /cluster/status, /dir/status,
// /dir/assign, /dir/lookup?volumeId=N. Volume: POST /<fid> (multipart part "upload", a new or an
// existing fid), GET, HEAD and DELETE /<fid>; an unknown fid answers 404.
// HTTP/1.1 is spoken over plain sockets, one request per connection: the client matches header
// names case-sensitively ("Last-Modified"), and the JDK's HttpServer rewrites them ("Last-modified").
// Run: java stubs/seaweedfs/SeaweedStub.java  (JDK only)
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

public class SeaweedStub {
    static final String MASTER = "127.0.0.1:9333", VOLUME = "127.0.0.1:8080";
    static final int VOLUME_ID = 1, MAX = 8;

    record Request(String method, String path, String query, Map<String, String> headers, byte[] body) {}
    record Response(int status, Map<String, String> headers, byte[] body) {}
    record Blob(String name, String mime, byte[] data, ZonedDateTime modified) {}

    static final Map<String, Blob> blobs = new ConcurrentHashMap<>();
    static final AtomicLong next_key = new AtomicLong(1);
    static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void main(String[] args) throws IOException {
        serve(9333, SeaweedStub::master);
        serve(8080, SeaweedStub::volume);
        System.out.println("SeaweedFS stand-in: master " + MASTER + ", volume " + VOLUME);
    }

    static Response master(Request req) {
        String location = "{\"url\":\"" + VOLUME + "\",\"publicUrl\":\"" + VOLUME + "\"}";
        String free = ",\"Max\":" + MAX + ",\"Free\":" + (MAX - 1);
        switch (req.path()) {
            case "/cluster/status":
                return json(200, "{\"IsLeader\":true,\"Leader\":\"" + MASTER + "\",\"Peers\":[]}");
            case "/dir/status":
                // The topology in this stub is fixed: one data center, one rack and one node with
                // one writable volume, and Max 8 and Free 7 at every level. SeaweedFS instead
                // reports its live layout and free slots as volumes fill.
                return json(200, "{\"Version\":\"stand-in\",\"Topology\":{" + free.substring(1) + ",\"DataCenters\":[{\"Id\":\"dc1\"" + free
                        + ",\"Racks\":[{\"Id\":\"rack1\"" + free + ",\"DataNodes\":[{\"Url\":\"" + VOLUME + "\",\"PublicUrl\":\"" + VOLUME
                        + "\",\"Volumes\":1" + free + "}]}]}],\"layouts\":[{\"collection\":\"\",\"replication\":\"000\",\"ttl\":\"\",\"writables\":["
                        + VOLUME_ID + "]}]}}");
            case "/dir/assign":
                // Each assign in this stub gives one fid on volume 1 with count 1 and ignores any
                // count or collection in the query, unlike SeaweedFS, which honours count.
                return json(200, "{\"fid\":\"" + VOLUME_ID + "," + Long.toHexString(next_key.getAndIncrement())
                        + String.format("%08x", ThreadLocalRandom.current().nextInt()) + "\",\"url\":\"" + VOLUME + "\",\"publicUrl\":\""
                        + VOLUME + "\",\"count\":1}");
            case "/dir/lookup":
                String vid = req.query().replaceAll("(^|.*&)volumeId=([^&,]*).*", "$2");
                if (vid.equals(String.valueOf(VOLUME_ID))) {
                    return json(200, "{\"volumeId\":" + VOLUME_ID + ",\"locations\":[" + location + "]}");
                }
                return json(404, "{\"error\":\"volume id " + esc(vid) + " not found\"}");
            default:
                return json(404, "{\"error\":\"unknown path " + esc(req.path()) + "\"}");
        }
    }

    static Response volume(Request req) {
        String fid = req.path().substring(1);
        Blob blob = blobs.get(fid);
        switch (req.method()) {
            case "POST":
                Blob b = upload(req.headers().getOrDefault("content-type", ""), req.body());
                if (b == null || !fid.startsWith(VOLUME_ID + ",")) {
                    return json(400, "{\"error\":\"expected a multipart part 'upload' for a fid of volume " + VOLUME_ID + "\"}");
                }
                blobs.put(fid, b);
                return json(201, "{\"name\":\"" + esc(b.name()) + "\",\"size\":" + b.data().length + "}");
            case "GET":
            case "HEAD":
                if (blob == null) {
                    return json(404, "{\"error\":\"fid " + esc(fid) + " not found\"}");
                }
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("Content-Type", blob.mime());
                // Last-Modified on HEAD only: on GET, the client's HTTP cache would serve a stale
                // body after an update within the same second.
                if (req.method().equals("HEAD")) {
                    headers.put("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(blob.modified()));
                    headers.put("Content-Disposition", "filename=\"" + blob.name() + "\"");
                }
                return new Response(200, headers, blob.data());
            case "DELETE":
                blob = blobs.remove(fid);
                return json(blob == null ? 404 : 202, "{\"size\":" + (blob == null ? 0 : blob.data().length) + "}");
            default:
                return json(405, "{\"error\":\"method not allowed\"}");
        }
    }

    // The part named "upload" of a multipart/form-data body, or null.
    static Blob upload(String content_type, byte[] body) {
        if (!content_type.contains("boundary=")) {
            return null;
        }
        String boundary = content_type.substring(content_type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next_delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            int head = at + delim.length + 2;
            int data = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = indexOf(body, next_delim, head);
            if (data < 0 || next < 0 || data > next) {
                return null;
            }
            String headers = new String(body, head, data - head, StandardCharsets.UTF_8);
            if (headers.matches("(?is).*content-disposition:[^\r\n]*\\bname=\"upload\".*")) {
                String name = headers.matches("(?is).*filename=\"[^\"]*\".*") ? headers.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1") : "";
                String mime = headers.matches("(?is).*content-type:.*") ? headers.replaceAll("(?is).*content-type:\\s*([^\r\n]*).*", "$1").trim() : "application/octet-stream";
                return new Blob(name, mime, Arrays.copyOfRange(body, data + 4, next), ZonedDateTime.now(ZoneOffset.UTC));
            }
            at = next + 2;
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static Response json(int status, String text) {
        return new Response(status, Map.of("Content-Type", "application/json"), text.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    // --- HTTP/1.1, one request per connection ---

    static void serve(int port, Function<Request, Response> handler) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (true) {
                try {
                    Socket s = server.accept();
                    pool.execute(() -> exchange(s, handler));
                } catch (IOException e) {
                    System.err.println("accept on " + port + ": " + e);
                }
            }
        });
    }

    static void exchange(Socket s, Function<Request, Response> handler) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            if (line.length < 3) {
                return; // a bare port probe (start.sh)
            }
            Map<String, String> headers = new TreeMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                headers.put(h.substring(0, h.indexOf(':')).trim().toLowerCase(), h.substring(h.indexOf(':') + 1).trim());
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0; n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                    chunks.write(in.readNBytes(n));
                    readLine(in);
                }
                while (!readLine(in).isEmpty()) {
                    // trailers
                }
                body = chunks.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            }
            String[] target = line[1].split("\\?", 2);
            Response rsp = handler.apply(new Request(line[0], target[0], target.length > 1 ? target[1] : "", headers, body));
            StringBuilder head = new StringBuilder("HTTP/1.1 " + rsp.status() + " " + (rsp.status() < 300 ? "OK" : "Error") + "\r\n");
            rsp.headers().forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
            head.append("Content-Length: ").append(rsp.body().length).append("\r\nConnection: close\r\n\r\n");
            OutputStream out = s.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (!line[0].equals("HEAD")) {
                out.write(rsp.body());
            }
            out.flush();
        } catch (Exception e) {
            System.err.println("request failed: " + e);
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed mid-request");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
