// Stand-in for the remote statement (extrato) service, which cannot be had here. It answers
// GET /extrato/<nis> with that NIS's statement from data/<nis>.json, and an unknown NIS with an
// unsuccessful statement whose error message names the NIS.
// Run from the project's root: java stubs/statement-service/StatementService.java [port] [data folder]
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StatementService {

    private static final String PATH = "/extrato/";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/statement-service/data");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, exchange -> {
            String nis = exchange.getRequestURI().getPath().substring(PATH.length());
            Path file = data.resolve(nis + ".json");
            boolean known = nis.matches("[0-9]+") && Files.isRegularFile(file);
            byte[] body = known ? Files.readAllBytes(file)
                    : ("{\"isSuccessful\": false, \"error\": {\"message\": \"NIS "
                    + nis.replaceAll("[^0-9A-Za-z]", "") + " não encontrado.\"}}").getBytes(StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestMethod() + " " + PATH + nis + (known ? " -> " + file : " -> unknown"));
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Statement service on http://localhost:" + port + PATH + " serving " + data.toAbsolutePath());
    }
}
