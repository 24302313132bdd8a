// Stand-in for tv.danmaku.ijk.media:ijkplayer-java (IjkMediaPlayer): the platform MediaPlayer, which also
// takes an IMediaDataSource as its data source.
package tv.danmaku.ijk.media.player;

import android.media.MediaDataSource;
import android.media.MediaPlayer;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class IjkMediaPlayer extends MediaPlayer {
    public void setDataSource(final IMediaDataSource source) {
        setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                return source.readAt(position, buffer, offset, size);
            }

            @Override
            public long getSize() throws IOException {
                return source.getSize();
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
    }
}
