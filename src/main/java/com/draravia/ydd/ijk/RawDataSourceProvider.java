/*
 * Serves a resource opened through a content URI to the ijk media player as an in-memory data
 * source. create opens the descriptor, getSize reads the whole stream into a byte array on its
 * first call, and readAt copies slices of that array, so getSize has to run before readAt. close
 * releases the descriptor and drops the loaded bytes.
 */
package com.draravia.ydd.ijk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class RawDataSourceProvider implements IMediaDataSource {
    public byte[] mMediaBytes;

    public AssetFileDescriptor mDescriptor;

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        mDescriptor = descriptor;


    }

    /**
     * Returns null when the URI cannot be opened for reading.
     */
    public static RawDataSourceProvider create(Context context, Uri rawUri) {
        AssetFileDescriptor descriptor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            descriptor = resolver.openAssetFileDescriptor(rawUri, "r");
            RawDataSourceProvider rawDataSourceProvider = new RawDataSourceProvider(descriptor);
            return rawDataSourceProvider;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }


    }

    private byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int buffSize = 1024;
        byte[] buff = new byte[buffSize];

        int len = 0;
        while ((len = inputStream.read(buff)) != -1) {
            byteBuffer.write(buff, 0, len);
        }

        return byteBuffer.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        mDescriptor = null;
        mMediaBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        // The returned size is the descriptor's declared length, while readAt bounds itself by the
        // bytes actually loaded.
        long len = mDescriptor.getLength();
        if (mMediaBytes == null) {
            InputStream inputStream = mDescriptor.createInputStream();
            try {
                mMediaBytes = readBytes(inputStream);
            } finally {
                inputStream.close();
            }
        }
        return len;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Example with 1000 loaded bytes: position 900 and size 200 meet the next check, so size
        // becomes 100, 100 bytes are copied and 100 is returned; position 1000 returns -1 to mark
        // the end of data.
        if (position >= mMediaBytes.length) {
            return -1;
        }
        if (position + size >= mMediaBytes.length) {
            size = (int) (mMediaBytes.length - position); // int is ok here
            if (size > buffer.length) {
                size = buffer.length;
            }
        }
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }
}
