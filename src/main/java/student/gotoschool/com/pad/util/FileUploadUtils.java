/*
 * File and path helpers for sizes, deletion, creation, copying, resolving a Uri to a file path,
 * and wrapping a file as a multipart upload part. All methods are static and share no state.
 * copyFile first calls createFileIfNeeded, which uses createDirectory for a missing parent, and
 * then streams the bytes with doFileCopy; createFile likewise calls createDir for the parent
 * before creating the file. Most I/O problems come back as a false or null result with the stack
 * trace printed.
 */
package student.gotoschool.com.pad.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadUtils {

    private static final String TAG = "FileUtil";
    private static final String KB_UNIT = "KB";
    private static final String MB_UNIT = "MB";
    private static final String GB_UNIT = "GB";

    /**
     * A null or empty path counts as not existing, without touching the file system.
     */
    public static boolean exists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            return new File(path).exists();
        }
    }

    /**
     * Gives the same result as getFileSize for the File at this path.
     */
    public static long getPathSize(String pathName) {
        return getFileSize(new File(pathName));
    }

    /**
     * 返回文件的大小
     *
     * @param f
     * @return
     */
    public static long getFileSize(File f) {
        // Sums byte lengths, descending into every subdirectory: files of 10 and 20 bytes plus a
        // subdirectory holding 5 bytes give 35. Directory entries themselves add nothing.
        long size = 0;

        if (f.isDirectory()) {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getFileSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } else {
            size = size + f.length();
        }

        return size;
    }

    /**
     * 清空目录
     *
     * @param dir
     * @return
     */
    public static boolean clearDirectory(File dir) {
        // A null or non-directory argument is treated as already clear and returns true.
        if (dir == null || !dir.isDirectory()) {
            return true;
        }

        // Stops at the first entry that cannot be deleted and returns false, leaving later entries
        // in place; the directory itself is always kept.
        for (File file : dir.listFiles()) {
            if (!deleteFile(file)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 删除文件或文件夹
     *
     * @param f
     * @return
     */
    public static boolean deleteFile(File f) {
        if (f == null) {
            return true;
        }

        // Children are deleted first because File.delete removes a directory only when it is
        // empty; one failed child stops the walk and returns false.
        if (f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFile(new File(f, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Plain files reach this line directly, and it is their only step.
        return f.delete();
    }

    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Takes the text after the last dot, without the dot: "photo.tar.gz" gives "gz", and a
        // name with no dot or ending in a dot gives "".
        int position = path.lastIndexOf(".");
        String fileExtension = "";
        if (position > -1) {
            fileExtension = path.substring(position + 1, path.length());
        }

        return fileExtension;
    }

    /**
     * Builds a File under filePath from a slash-separated name, creating the intermediate
     * directories; a name with no slash returns the filePath location itself. Each segment's
     * ISO-8859-1 bytes are re-read as GB2312, and the raw segment is kept if either charset is
     * unavailable.
     */
    private static File makeFile(String filePath, String fileName) {
        String[] filenames = fileName.split("/");

        File file = new File(filePath);
        if (filenames.length > 1) {
            for (int i = 0; i < filenames.length - 1; i++) {
                String temp = filenames[i];
                try {
                    temp = new String(temp.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                file = new File(file, temp);
            }
            // Directories are made once, after the loop has built the full parent path, so a
            // single mkdirs call creates every level.
            if (!file.exists()) {
                file.mkdirs();
            }
            String temp = filenames[filenames.length - 1];
            try {
                temp = new String(temp.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            file = new File(file, temp);
        }

        return file;
    }

    /**
     * 从Uri中获得filePath
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePath(Context context, Uri uri) {
        String filePath = null;
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme or the file scheme carries the path directly; any scheme other than
        // these and content yields null.
        String scheme = uri.getScheme();
        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            ContentResolver contentResolver = context.getContentResolver();
            // Asks the provider only for the DATA column and reads the first row; with no cursor,
            // no row, or no such column, the result stays null.
            Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * 创建文件
     *
     * @param file
     * @return
     */
    public static boolean createFile(File file) {
        // An existing file counts as success; otherwise its parent directory must already exist or
        // be creatable first.
        if (file.exists()) {
            return true;
        }
        if (!createDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 创建目录
     *
     * @param dir
     * @return
     */
    public static boolean createDir(File dir) {
        // mkdirs also creates any missing ancestor directories.
        if (dir.exists()) {
            return true;
        }
        return dir.mkdirs();
    }

    /**
     * Returns the file if it exists or was just created, and null when creation fails or throws.
     */
    public static File createFileIfNeeded(String fileName) {
        File file = new File(fileName);
        if (!file.getParentFile().exists()) {// 检查目录，无则添加。
            createDirectory(file.getParent());
        }
        try {
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建目录
     *
     * @param dirPath
     */
    public static boolean createDirectory(String dirPath) {
        // Unlike createDir, this returns false when the directory already exists, and true only
        // when this call created it.
        File file = new File(dirPath);
        if (!file.exists()) {
            boolean suc = file.mkdirs();
            if (!suc) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Copy file
     *
     * @param sourcePath source file path
     * @param destPath   dest file path
     */
    public static boolean copyFile(String sourcePath, String destPath) {
        // A missing source returns false before anything is created at the destination.
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) {
            return false;
        }

        // 创建一个文件，从sourcePath复制过来的文件
        createFileIfNeeded(destPath);
        // 拷贝文件
        return doFileCopy(sourcePath, destPath);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of input; an existing destination is
     * truncated and overwritten.
     */
    private static boolean doFileCopy(String sourcePath, String destPath) {
        InputStream inputChannel = null;
        OutputStream outputChannel = null;
        try {
            inputChannel = new FileInputStream(sourcePath);
            outputChannel = new FileOutputStream(destPath);
            byte[] data = new byte[1024];
            int len;
            while ((len = inputChannel.read(data)) > 0) {
                outputChannel.write(data, 0, len);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed in finally, whether the copy finished or threw.
            try {
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传附件
     *
     * @param path
     */
    public static MultipartBody.Part createAvatarPart(String path) {
        Log.e("FileUtil", path);
        File file = new File(path);
        // Sends the whole file as a form part named "avatar", using the file's own name as the
        // part's filename.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData("avatar", file.getName(), requestBody);
    }

}
