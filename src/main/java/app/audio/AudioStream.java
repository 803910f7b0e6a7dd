/*
 * AudioDownloader stores the result of readChunk as its status and calls close from onProgress.
 */
package app.audio;

public interface AudioStream
{
    int readChunk(long bytes);
    
    void close();
}
