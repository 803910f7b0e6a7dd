package app.tafsir.download;

/**
 * The screen a TafsirManager reports download progress to (TafsirManager.listener): the tafsir
 * download screen, whose progress fields the manager updates.
 */
public interface DownloadHost {
}
