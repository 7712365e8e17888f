/*
 * Turns a data URI or a byte array into an in-memory MultipartFile, so generated content can go
 * through code that accepts uploaded files. The wrapper keeps the caller's array as is, without
 * copying it. It always reports the part name "file" and takes its file name and content type from
 * the caller.
 */
package com.template.common.utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.springframework.web.multipart.MultipartFile;

/**
 * base64、字节数组 转 MultipartFile
 */
public class MultipartFileUtils {

    /**
     * @param dataUri 形如 data:image/jpeg;base64,xxxx
     */
    public static MultipartFile base64ToMultipartFile(String dataUri) {
        // Limit 2 splits only at the first comma. The input must contain a comma, and a ';' before
        // that comma, or the next lines throw.
        String[] parts = dataUri.split(",", 2);
        // For "data:image/jpeg;base64,AAAA" this gives contentType "image/jpeg", and the next line
        // gives fileName "file.jpeg".
        String contentType = parts[0].substring("data:".length(), parts[0].indexOf(';'));
        // The MIME decoder skips line breaks and other non-base64 characters, so wrapped base64
        // text still decodes.
        byte[] content = Base64.getMimeDecoder().decode(parts[1]);
        return toMultipartFile(content, "file." + contentType.substring(contentType.indexOf('/') + 1), contentType);
    }

    public static MultipartFile toMultipartFile(byte[] content, String fileName, String contentType) {
        return new ByteArrayMultipartFile(content, fileName, contentType);
    }

    /**
     * Immutable MultipartFile over a byte array. isEmpty and getSize read the array length.
     */
    private static class ByteArrayMultipartFile implements MultipartFile {

        private final byte[] content;

        private final String fileName;

        private final String contentType;

        ByteArrayMultipartFile(byte[] content, String fileName, String contentType) {
            this.content = content;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        @Override
        public String getName() {
            return "file";
        }

        @Override
        public String getOriginalFilename() {
            return fileName;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public boolean isEmpty() {
            return content.length == 0;
        }

        @Override
        public long getSize() {
            return content.length;
        }

        @Override
        public byte[] getBytes() {
            // Returns the internal array itself, so changes made by a caller alter this file's
            // content.
            return content;
        }

        @Override
        public InputStream getInputStream() {
            // Each call opens a new stream from the start, so the content can be read any number
            // of times.
            return new ByteArrayInputStream(content);
        }

        @Override
        public void transferTo(File dest) throws IOException {
            // Files.write creates dest or truncates it if it already exists.
            Files.write(dest.toPath(), content);
        }
    }
}
