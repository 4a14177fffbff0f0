package com.taldera.modules.core.io;

import android.content.Context;
import android.os.AsyncTask;

import com.taldera.android.sdk.logs.Logger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 Provides utility methods for common file operations on Android
 */
public final class FileUtils {

    /**
     Do File IO on background thread, with listener + handler

     @param context
     The context of the current runtime
     @param fileName
     The name of the file to be loaded
     @param listener
     The listener/handler of the operation once it is complete
     */
    public static void loadFile(
            Context context, String fileName, LoadFromFileListener listener) {
        // A new task is created per call, since an AsyncTask instance can run only once. The
        // listener is called on the main thread with the content, or with null if the file is
        // missing or cannot be read.
        LoadFileTask task = new LoadFileTask();
        task.execute(new LoadFileRequest(context, fileName, listener));
    }

    /**
     Do File IO on background thread, with listener + handler

     @param context
     The context of the current runtime
     @param resourceId
     The resource id of the file to be loaded
     @param listener
     The listener/handler of the operation once it is complete
     */
    public static void loadRawFile(Context context, int resourceId, LoadFromFileListener listener) {
        // Same as loadFile, but reads a raw resource bundled with the app instead of a private
        // file.
        LoadRawFileTask task = new LoadRawFileTask();
        task.execute(new LoadRawFileRequest(context, resourceId, listener));
    }

    /**
     Write to a file on the disk, then alert the listener once complete

     @param context
     The context of the current runtime
     @param fileName
     The name of the file to write to
     @param fileContent
     The content to write to disk
     @param listener
     The listener/handler of the operation once it is complete
     */
    public static void writeToFile(
            Context context, String fileName, String fileContent, WriteToFileListener listener) {

        // The listener is called on the main thread and receives true only if both the write and
        // the close succeeded.
        WriteFileTask task = new WriteFileTask();
        task.execute(new WriteRequest(context, fileName, fileContent, listener));
    }

    /**
     Write to a file on the disk

     @param context
     The context of the current runtime
     @param fileName
     The name of the file to write to
     @param fileContent
     The content to write to disk
     @return true if write was successful, false otherwise
     */
    public static boolean writeToFileSynchronously(
            Context context, String fileName, String fileContent) {

        boolean isSuccess = false;
        try (OutputStreamWriter writer =
                    new OutputStreamWriter(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            writer.write(fileContent);
            writer.close();
            isSuccess = true;
        } catch (IOException e) {
            // Failure is logged as a warning and reported to the caller only through the false
            // return.
            Logger.w(e);
        }

        return isSuccess;
    }

    /**
     Load the contents of a file on the disk, with synchronous IO
     Note: do not call on main thread

     @param context
     The context of the current runtime
     @param fileName
     The name of the file to be loaded
     @return The content of the file
     */
    public static String loadFileSynchronously(Context context, String fileName) {
        // Logs a missing file as a warning. Callers that expect the file may be absent can pass
        // false to the overload instead.
        return loadFileSynchronously(context, fileName, true);
    }

    /**
     * Returns null when the file is missing or unreadable. isWarnLog silences only the not-found
     * warning; read errors are always logged.
     */
    public static String loadFileSynchronously(
            Context context, String fileName, boolean isWarnLog) {
        String fileContent = null;
        try (InputStream inputStream = context.openFileInput(fileName)) {

            if (inputStream != null) {
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                BufferedReader reader = new BufferedReader(streamReader);
                StringBuilder builder = new StringBuilder();

                String tempLine;
                while ((tempLine = reader.readLine()) != null) {
                    // readLine strips "\n" and "\r\n", and every line gets "\n" back, so non-empty
                    // content always ends in "\n". For example, "a\r\nb" reads as "a\nb\n", and an
                    // empty file gives "", not null.
                    builder.append(tempLine).append("\n");
                }

                fileContent = builder.toString();

                streamReader.close();
                inputStream.close();
                reader.close();
            }
        } catch (FileNotFoundException e) {
            if (isWarnLog) {
                Logger.w("FileUtils.Synchronously: File not found: %s", e.toString());
            }
        } catch (IOException e) {
            Logger.e("FileUtils.Synchronously: Cannot read file: %s", e.toString());
        }

        return fileContent;
    }

    //////////////////////////////////////////////
    // region                 Helper classes

    public static class WriteRequest {
        public Context context;
        public String fileName;
        public String content;
        public WriteToFileListener listener;
        /**
         * Starts false and is set only after the write and close complete, so any IOException
         * reports false.
         */
        public boolean success;

        public WriteRequest(
                Context context,
                String fileName,
                String content,
                WriteToFileListener listener) {

            this.context = context;
            this.fileName = fileName;
            this.content = content;
            this.listener = listener;
            success = false;
        }
    }


    public static class FileRequest {
        public Context context;
        /**
         * Filled by loadRequest. It stays null if loading fails.
         */
        public String content;
        public LoadFromFileListener listener;
    }

    public static class LoadFileRequest extends FileRequest {
        public String fileName;

        public LoadFileRequest(Context context, String fileName, LoadFromFileListener listener) {
            this.context = context;
            this.fileName = fileName;
            this.listener = listener;
        }
    }

    public static class LoadRawFileRequest extends FileRequest {
        public int resourceId;

        public LoadRawFileRequest(Context context, int resourceId, LoadFromFileListener listener) {
            this.context = context;
            this.resourceId = resourceId;
            this.listener = listener;
        }
    }

    /**
     * Fills request.content in place and returns the same object. The subclass picks the source; a
     * plain FileRequest opens nothing and keeps its content unchanged.
     */
    public static FileRequest loadRequest(FileRequest request) {
        try {
            InputStream inputStream = null;

            if (request instanceof LoadRawFileRequest) {
                LoadRawFileRequest loadRAWRequest = (LoadRawFileRequest) request;
                inputStream = request.context.getResources().openRawResource(loadRAWRequest.resourceId);
            } else if (request instanceof LoadFileRequest) {
                LoadFileRequest loadRequestAux = (LoadFileRequest) request;
                inputStream = request.context.openFileInput(loadRequestAux.fileName);
            }

            if (inputStream != null) {
                try (InputStream stream = inputStream) {
                    InputStreamReader streamReader = new InputStreamReader(stream);
                    BufferedReader reader = new BufferedReader(streamReader);

                    StringBuilder builder = new StringBuilder();
                    String tempLine;
                    while ((tempLine = reader.readLine()) != null) {
                        builder.append(tempLine).append("\n");
                    }
                    request.content = builder.toString();

                    streamReader.close();
                    inputStream.close();
                    reader.close();
                }
            }
        } catch (FileNotFoundException e) {
            Logger.w("FileUtils.loadFile: File not found: %s", e.toString());
        } catch (IOException e) {
            Logger.e("FileUtils.loadFile: Cannot read file: %s", e.toString());
        }

        return request;
    }

    public static class WriteFileTask extends AsyncTask<WriteRequest, Void, WriteRequest> {

        @Override
        public WriteRequest doInBackground(WriteRequest... requests) {
            WriteRequest request = null;

            if (requests != null && requests.length > 0) {

                // Only the first request is written and extra ones are ignored. With none, null is
                // returned and no listener is called.
                request = requests[0];

                try (OutputStreamWriter writer = new OutputStreamWriter(
                            request.context.openFileOutput(request.fileName, Context.MODE_PRIVATE)
                    )) {

                    writer.write(request.content);
                    writer.close();
                    request.success = true;
                } catch (IOException e) {
                    Logger.e("File write failed: %s", e.toString());
                }
            }

            return request;
        }

        @Override
        public void onPostExecute(WriteRequest request) {
            if (request != null && request.listener != null) {
                request.listener.didWriteToDisk(request.success);
            }
        }
    }

    public static class LoadFileTask extends AsyncTask<LoadFileRequest, Void, LoadFileRequest> {

        @Override
        public LoadFileRequest doInBackground(LoadFileRequest... requests) {
            LoadFileRequest request = null;
            if (requests != null && requests.length > 0) {
                request = requests[0];
                // Cleared first so that a reused request reports null, not stale content, if this
                // load fails.
                request.content = null;

                loadRequest(request);
            }

            return request;
        }

        @Override
        public void onPostExecute(LoadFileRequest request) {
            if (request != null && request.listener != null) {
                request.listener.didLoadFileData(request.content);
            }
        }
    }

    public static class LoadRawFileTask extends AsyncTask<LoadRawFileRequest, Void, LoadRawFileRequest> {

        @Override
        public LoadRawFileRequest doInBackground(LoadRawFileRequest... request) {
            LoadRawFileRequest result = null;
            if (request != null && request.length > 0) {
                // As in LoadFileTask, only the first request is loaded, and its content is reset
                // before loading.
                result = request[0];
                result.content = null;

                loadRequest(result);
            }

            return result;
        }

        @Override
        public void onPostExecute(LoadRawFileRequest loadRequest) {
            if (loadRequest != null && loadRequest.listener != null) {
                loadRequest.listener.didLoadFileData(loadRequest.content);
            }
        }
    }

    // endregion

    /**
     * Interface definition to alert on loading the content of a file
     */
    public interface LoadFromFileListener {
        /**
         Callback to alert that file load has finished, with the content of the file

         @param fileContent
         The content of the successfully loaded file
         */
        void didLoadFileData(String fileContent);
    }

    /**
     * Interface definition to alert on write to file attempt
     */
    public interface WriteToFileListener {
        /**
         Callback to alert that file write has finished

         @param saveSuccess
         true if write was successful, false otherwise
         */
        void didWriteToDisk(boolean saveSuccess);
    }
}
