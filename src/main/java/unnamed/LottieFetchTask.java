/*
 * Loads an animation composition as a Callable. Mode 0 first sets up the shared adapter and
 * coordinator singletons if they are missing. When a url is given, it tries a file cached under
 * cacheKey and parses it as zip, gzip or JSON. If that gives no composition, it fetches over HTTP
 * and parses the response stream. A successful result with a url is then stored in ObjectCache
 * under that url. Any other mode hands the work to LottieFetcher.loadSync.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipInputStream;

public final class LottieFetchTask implements Callable {
   public final byte mode;
   public final Context context;
   public final String cacheKey;
   public final String url;

   public LottieFetchTask(Context context, String cacheKey, String url, byte mode) {
      this.mode = mode;
      this.context = context;
      this.cacheKey = cacheKey;
      this.url = url;
   }

   @Override
   public final Object call() {
      try {
         switch (this.mode) {
         case 0: {
            Context context = this.context;
            String cacheKey = this.cacheKey;
            String url = this.url;
            // This is double-checked locking: the static is read without a lock, then read again
            // under the class lock, so concurrent callers create only one adapter. The coordinator
            // is set up the same way, inside the adapter lock.
            DelegatingAdapter adapter = ConfigRegistry.adapterInstance;
            if (adapter == null) {
               synchronized (DelegatingAdapter.class) {
                  adapter = ConfigRegistry.adapterInstance;
                  if (adapter == null) {
                     Context applicationContext = context.getApplicationContext();
                     ProfileCoordinator coordinator = ConfigRegistry.coordinatorInstance;
                     if (coordinator == null) {
                        synchronized (ProfileCoordinator.class) {
                           coordinator = ConfigRegistry.coordinatorInstance;
                           if (coordinator == null) {
                              coordinator = new ProfileCoordinator(new FileCacheFactory(applicationContext, (byte) 6));
                              ConfigRegistry.coordinatorInstance = coordinator;
                           }
                        }
                     }
                     adapter = new DelegatingAdapter(coordinator, new ResponseParser((byte) 23));
                     ConfigRegistry.adapterInstance = adapter;
                  }
               }
            }

            // Try the file cache first
            AnimationComposition cached = null;
            // With a null url the file cache is skipped, so the result always comes from the
            // network and is never stored in ObjectCache.
            if (url != null) {
               ProfileCoordinator coordinator = (ProfileCoordinator) adapter.delegate;
               Pair<FileType, InputStream> cachedFile = null;
               File file = null;
               FileInputStream stream;
               try {
                  file = coordinator.findCachedFile(cacheKey);
                  // A missing file and a FileNotFoundException on open are both treated as a cache
                  // miss.
                  stream = file == null ? null : new FileInputStream(file);
               } catch (FileNotFoundException e) {
                  stream = null;
               }
               if (stream != null) {
                  // The file extension sets the type: ".zip" gives ZIP, ".gz" gives GZIP, and
                  // anything else gives JSON.
                  FileType type = file.getAbsolutePath().endsWith(".zip") ? FileType.ZIP
                        : file.getAbsolutePath().endsWith(".gz") ? FileType.GZIP : FileType.JSON;
                  file.getAbsolutePath();
                  LogUtil.debug();
                  cachedFile = new Pair<>(type, stream);
               }
               if (cachedFile != null) {
                  InputStream input = cachedFile.second;
                  int ordinal = cachedFile.first.ordinal();
                  CompositionResult parsed;
                  // Ordinal 1 is read as a zip stream, 2 as gzip and any other as plain JSON, so
                  // this depends on the declaration order of FileType.
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        parsed = LottieFetcher.parseJson(input, url);
                     } else {
                        try {
                           parsed = LottieFetcher.parseJson(new GZIPInputStream(input), url);
                        } catch (IOException e) {
                           try {
                              input.close();
                           } catch (IOException closeError) {
                              LogUtil.warning("Cached file close failed ", closeError);
                           }
                           parsed = new CompositionResult(e);
                        }
                     }
                  } else {
                     parsed = LottieFetcher.parseZip(context, new ZipInputStream(input), url);
                  }
                  // If the cached file fails to parse, or parses to no value, cached stays null
                  // and the code falls through to the network fetch.
                  cached = parsed.value;
               }
            }

            CompositionResult result;
            if (cached == null) {
               LogUtil.debug();
               LogUtil.debug();
               HttpFetchResult fetchResult = null;
               try {
                  fetchResult = ResponseParser.openConnection(cacheKey);
                  HttpURLConnection connection = fetchResult.connection;
                  boolean successful;
                  try {
                     // Dividing by 100 accepts every 2xx code; for example, 204/100 = 2 but
                     // 304/100 = 3. An IOException here counts as a failure.
                     successful = connection.getResponseCode() / 100 == 2;
                  } catch (IOException e) {
                     successful = false;
                  }
                  if (successful) {
                     result = adapter.parseStream(context, cacheKey, connection.getInputStream(), connection.getContentType(), url);
                     LogUtil.debug();
                  } else {
                     result = new CompositionResult(new IllegalArgumentException(fetchResult.errorMessage()));
                  }
               } catch (Exception e) {
                  // Any exception while opening, reading or parsing becomes an error result
                  // instead of being thrown.
                  result = new CompositionResult(e);
               } finally {
                  // Closing runs whenever a connection result was obtained, including after a
                  // failure or a non-2xx response.
                  if (fetchResult != null) {
                     try {
                        // close() declares no checked exception; this keeps the IOException handler valid
                        if (false) {
                           throw new IOException();
                        }
                        fetchResult.close();
                     } catch (IOException e) {
                        LogUtil.warning("LottieFetchResult close failed ", e);
                     }
                  }
               }
            } else {
               result = new CompositionResult(cached);
            }

            // Only results that carry a composition are stored in memory, whether they came from
            // the file cache or the network.
            if (url != null) {
               AnimationComposition value = result.value;
               if (value != null) {
                  ObjectCache.INSTANCE.cache.put(url, value);
               }
            }
            return result;
         }
         default:
            return LottieFetcher.loadSync(this.context, this.cacheKey, this.url);
         }
      } catch (Throwable e) {
         // The throwable is rethrown unchanged instead of wrapped, because this override declares
         // no checked exceptions.
         throw sneakyThrow(e);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable propagates. The
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
