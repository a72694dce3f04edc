package co.talvelin.dvgdi.data.local.db;

import co.talvelin.dvgdi.data.local.model.Download;

/**
 * Every method except findByReference takes the user reference number, paired with an entity
 * reference, a path, or both.
 */
public interface DownloadDao {
  Object findByReference(String referenceNumber, kotlin.coroutines.d continuation);

  Object insertDownload(Download item, kotlin.coroutines.d continuation);

  Object queryDownloads(String userReferenceNumber, String entityReferenceNumber,
      String path, kotlin.coroutines.d continuation);

  Object deleteDownloads(String userReferenceNumber, String entityReferenceNumber,
      String path, kotlin.coroutines.d continuation);

  Object findDownloadByPath(String userReferenceNumber, String path, kotlin.coroutines.d continuation);

  Object deleteDownloadByPath(String userReferenceNumber, String path, kotlin.coroutines.d continuation);

  Object getFileNames(String userReferenceNumber, String entityReferenceNumber,
      kotlin.coroutines.d continuation);

  Object countDownloads(String userReferenceNumber, String entityReferenceNumber,
      kotlin.coroutines.d continuation);
}
