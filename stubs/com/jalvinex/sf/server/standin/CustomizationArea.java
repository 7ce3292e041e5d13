package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.configuration.SfPaths;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * The UI customizations of the stand-in, read from the customizations folder that the setting
 * customizations.dir names (relative to the settings folder). Each subfolder is one customization,
 * named after the folder: the .css and .js files at its top are its CSS and JavaScript
 * customizations, and every file in it is a resource of its bundle.
 */
public class CustomizationArea {
    private final Store mStore;

    CustomizationArea(Store store) {
        mStore = store;
    }

    /**
     * The CSS files of every customization, customizations and files in name order.
     */
    public String cssCustomizations(UserSessionKey... sessionKey) {
        return join(".css");
    }

    /**
     * The JavaScript files of every customization, customizations and files in name order.
     */
    public String jsCustomizations(UserSessionKey... sessionKey) {
        return join(".js");
    }

    /**
     * The content of the resource of the customization's bundle, or null if there is none.
     */
    public byte[] resolveBundle(String customizationName, String resourceName, UserSessionKey... sessionKey) {
        Path folder = folder().toPath();
        Path customization = folder.resolve(customizationName).normalize();
        Path resource = customization.resolve(resourceName).normalize();
        if (!folder.equals(customization.getParent()) || !resource.startsWith(customization)
                || !Files.isRegularFile(resource)) {
            return null;
        }
        return read(resource.toFile());
    }

    private File folder() {
        return new File(SfPaths.runtimeConfDir()).toPath().resolve(mStore.getSetting("customizations.dir"))
                .normalize().toFile();
    }

    private String join(String suffix) {
        StringBuilder text = new StringBuilder();
        for (File customization : sorted(folder().listFiles(File::isDirectory))) {
            for (File file : sorted(customization.listFiles(f -> f.isFile() && f.getName().endsWith(suffix)))) {
                text.append(new String(read(file), StandardCharsets.UTF_8)).append('\n');
            }
        }
        return text.toString();
    }

    private static File[] sorted(File[] files) {
        File[] result = files == null ? new File[0] : files;
        Arrays.sort(result);
        return result;
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
