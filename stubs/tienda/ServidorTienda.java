/*
 * Stand-in for the shop's web server, which can't be had here: it serves the files of a folder by
 * the path of each request, and 404 for what is not there. The app reaches it as its HTTP proxy
 * (http.proxyHost/http.proxyPort), so request lines come in absolute form. Not part of the app.
 */
package tienda;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.file.Files;

public class ServidorTienda {

    private final HttpServer servidor;

    public ServidorTienda(final int puerto, final File carpeta) throws IOException {
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        servidor.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange intercambio) throws IOException {
                File fichero = new File(carpeta, intercambio.getRequestURI().getPath());
                if (!fichero.isFile()) {
                    intercambio.sendResponseHeaders(404, -1);
                } else {
                    intercambio.getResponseHeaders().set("Content-Type",
                            URLConnection.guessContentTypeFromName(fichero.getName()));
                    intercambio.sendResponseHeaders(200, fichero.length());
                    OutputStream salida = intercambio.getResponseBody();
                    Files.copy(fichero.toPath(), salida);
                    salida.close();
                }
                intercambio.close();
            }
        });
        servidor.start();
    }

    public void parar() {
        servidor.stop(0);
    }

    /** java stubs/tienda/ServidorTienda.java PUERTO CARPETA */
    public static void main(String[] args) throws IOException {
        new ServidorTienda(Integer.parseInt(args[0]), new File(args[1]));
    }
}
