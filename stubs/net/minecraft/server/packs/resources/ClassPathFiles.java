// Part of the stand-in host, not Minecraft's code: the files under a class-path folder, in directories and jars alike,
// and their JSON, for the stand-in's readers of data/, assets/ and the mod's classes.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Stream;

public final class ClassPathFiles {
    public interface Visitor { // name: the file's path below the folder, with '/'
        void visit(String name, Path file) throws IOException;
    }

    // Visits each file whose path below the folder matches the glob, in every such folder on the loader's class path.
    public static void forEach(ClassLoader loader, String folder, String glob, Visitor visitor) {
        try {
            for (URL url : Collections.list(loader.getResources(folder))) {
                URI uri = url.toURI();
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        // already open
                    }
                }
                Path root = Path.of(uri);
                PathMatcher matcher = root.getFileSystem().getPathMatcher("glob:" + glob);
                try (Stream<Path> all = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) all::iterator) {
                        Path name = root.relativize(file);
                        if (matcher.matches(name)) visitor.visit(name.toString().replace('\\', '/'), file);
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject json(Path file) throws IOException { // a file holding a JSON object
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
