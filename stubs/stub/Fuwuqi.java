/*
 * 替身：应用服务器 mobile-api.example 的小替身（真的服务器这里拿不到），只用于测试和启动。
 * 只答应用用到的两个页面，账号在 stubs/zhanghao.csv。
 * 听本机回环地址的空闲端口；应用的网址不变，JVM 的代理设置 (http.proxyHost / http.proxyPort) 把请求送到这里。
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Fuwuqi {

	private final HttpServer server;
	private final List<String[]> zhanghao = new ArrayList<>();//工作名,姓名,密码,personid,电话
	private String version = "";

	public Fuwuqi() throws IOException {
		for (String line : Files.readAllLines(Paths.get("stubs/zhanghao.csv"), UTF_8)) {
			String[] f = line.split(",");
			if (line.startsWith("#") || f.length < 2) {
				continue;
			}
			if (f[0].equals("version")) {
				version = f[1];
			} else {
				zhanghao.add(f);
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/denglu/denglu.asp", ex -> daan(ex, "text/plain", denglu(canshu(new String(ex.getRequestBody().readAllBytes(), UTF_8)))));
		server.createContext("/duanxin/dianhua_android.asp", ex -> daan(ex, "text/html", dianhua(canshu(ex.getRequestURI().getRawQuery()))));
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	//登录：代码在前，字段用 ',' 分开
	private String denglu(Map<String, String> q) {
		String username = q.get("username");
		for (String[] z : zhanghao) {
			if (z[0].equals(username)) {
				return z[2].equals(q.get("password")) ? "chenggong," + z[3] + "," + version : "mimacuowu,0";
			}
		}
		for (String[] z : zhanghao) {
			if (z[1].equals(username)) {
				return "shiyonggongzuoming,0";
			}
		}
		return "wuzhanghao,0";
	}

	//电话本：每个号码调用 Dianhua 注册的 "demo" 接口
	private String dianhua(Map<String, String> q) {
		for (String[] z : zhanghao) {
			if (z[3].equals(q.get("personid")) && z[2].equals(q.get("password"))) {
				StringBuilder html = new StringBuilder("<html><body><ul>");
				for (String[] r : zhanghao) {
					html.append("<li>").append(r[1]).append(" <a href=\"javascript:window.demo.startPhone('")
							.append(r[4]).append("')\">").append(r[4]).append("</a></li>");
				}
				return html.append("</ul></body></html>").toString();
			}
		}
		return "<html><body>请先登录</body></html>";
	}

	//登录读 POST 的表单，电话本读网址的参数
	private static Map<String, String> canshu(String query) {
		Map<String, String> m = new HashMap<>();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			String[] p = kv.split("=", 2);
			m.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
		}
		return m;
	}

	private static void daan(HttpExchange ex, String type, String body) throws IOException {
		byte[] b = body.getBytes(UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}
}
