/*
 * Converts between byte arrays, strings and in-memory streams. Each method returns null or an
 * empty string instead of throwing when its input is null, empty or cannot be converted. Reading
 * an InputStream goes through toByteArrayOutputStream, which drains and closes it, and
 * toByteArray2 and toString build on that. The output-side helpers work only with
 * ByteArrayOutputStream and treat any other OutputStream as a failure. StringUtils2.isEmpty
 * rejects a missing encoding name, and IO or encoding errors are printed as stack traces and then
 * mapped to the failure value.
 */
package com.jd.lib.un.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import com.meltatix.utils.StringUtils2;

/**
 * 留意事项：<br>
 * 1、输入/输出流之间不能单纯地进行等价转换，输入流/输出流代表“仅仅是”指向原始数据的一种数据源或者说数据的一种描述，<br>
 * 因此不能混淆理解为一个“静态的容器”直接存储若干字节，那应该是“byte数组”的概念
 */

public class StreamUtils {

    /**
     * 这是一个静态方法，所以使用时前面应加上“ClassName.”
     * 把byte类型数组转换成为输入流
     *
     * @param bytes byte类型数组
     * @return <tt>null</tt> 表示转换失败，返回<tt>null</tt><br>
     * 不为null，表示转换成功，返回转换后的输入流
     */
    public static InputStream toInputStream(byte[] bytes) {
        // An empty array is treated the same as null, so no stream over zero bytes is ever
        // returned here.
        if (bytes == null || bytes.length <= 0) {
            return null;
        } else {
            return new ByteArrayInputStream(bytes);
        }
    }


    /**
     * 这是一个静态方法，所以使用时前面应加上“ClassName"
     * 把byte类型数组转换成为输出流
     *
     * @param bytes byte类型数组
     * @return <tt>null</tt> 表示转换失败，返回<tt>null</tt><br>
     * 不为null，表示转换成功，返回转换后的输出流
     */
    public static OutputStream toOutputStream(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        OutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            out.write(bytes);
        } catch (IOException e) { // 捕捉可能发生的IO异常
            e.printStackTrace(); // 打印异常跟踪栈
            return null;
        } finally {
            if (out != null) {
                try {
                    // Closing a ByteArrayOutputStream has no effect, so the returned stream still
                    // holds the written bytes and can take more writes.
                    out.close();
                } catch (IOException e2) { // 再次捕捉可能发生的IO异常
                    e2.printStackTrace();
                }
            }
        }
        return out;
    }

    /**
     * 这是一个静态方法，所以使用时前面应加上"ClassName."
     * 把输入流转换成为byte类型数组
     *
     * @param in 待转换的输入流
     * @return <tt>null</tt> 表示转换失败，返回<tt>null</tt><br>
     * 不为null，表示转换成功，返回byte数组类型的转换结果<br>
     */
    public static ByteArrayOutputStream toByteArrayOutputStream(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bNew = null;
        try {
            bNew = new ByteArrayOutputStream();
            byte[] bTemp = new byte[1024]; // bTemp是临时缓冲区，数值大小决定写入输出流的内存块的大小
            int nPos = 0; // nPos是成功读取输入流中数据的字节数
            // Reads in 1024-byte chunks until read returns -1, writing only the nPos bytes
            // actually read each time, e.g. a 2500-byte stream is copied as 1024, 1024 and 452
            // bytes.
            while ((nPos = in.read(bTemp, 0, bTemp.length)) != -1) { // 当没有读取到输入流最后则继续往下
                bNew.write(bTemp, 0, nPos); // 每次读取固定大小的数据块写入输出流中
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The input stream is closed on every path, including after a read failure, so the
            // caller must not use it afterwards.
            if (in != null) { // 关闭输入流
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bNew;
    }

    public static byte[] toByteArray2(InputStream in) {
        if (in == null) {
            return null;
        }
        // The stream is consumed and closed by this call, and a read failure comes back here as
        // null.
        ByteArrayOutputStream bNew = toByteArrayOutputStream(in);
        if (bNew != null) {
            return bNew.toByteArray();
        } else {
            return null;
        }
    }

    /**
     * 这是一个静态方法，所以使用时前面应加上"ClassName."
     * 把输入流转换成为指定字符集编码的数据
     *
     * @param in 待转换的输入流
     * @param encoding 字符串编码
     * @return 空字符串表示转换失败<br>
     * 反之返回按指定编码转换后的字符串
     */
    public static String toString(InputStream in, String encoding) {
        // A failed read gives "" just as an empty stream does, so callers cannot tell the two
        // apart.
        if (in == null || StringUtils2.isEmpty(encoding)) {
            return "";
        }
        String sNew = "";
        try {
            byte[] bData = toByteArray2(in);
            if (bData == null) {
                return "";
            }
            sNew = new String(bData, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return sNew;
    }

    /**
     * 将输出流（OutputStream）转化为以byte[]形式的数组。
     *
     * @param out 需要转化的输出流
     * @return <tt>null</tt>表示输出流转化失败<br>
     * 反之返回转化后的byte数组对象
     */
    public static byte[] outputToByteArray(OutputStream out) {
        if (out == null) {
            return null;
        }
        byte[] bResult = null;
        // Only a ByteArrayOutputStream exposes what was written to it; any other OutputStream type
        // gives null.
        if (out instanceof ByteArrayOutputStream) {
            ByteArrayOutputStream bOut = (ByteArrayOutputStream)out;
            bResult = bOut.toByteArray();
        }
        return bResult;
    }

    /**
     * 将输出流（OutputStream）转化为以字符串形式的数据。
     *
     * @param out 需要转化的输出流
     * @param encoding 进行转化时字符串的编码格式
     * @return 空字符串表示输出流转化失败<br>
     * 反之返回转化后的字符串对象
     */
    public static String outputToString(OutputStream out, String encoding) {
        if (out == null || StringUtils2.isEmpty(encoding)) {
            return "";
        }
        String sResult = "";
        try {
            // Inherits the ByteArrayOutputStream-only rule from outputToByteArray, so other stream
            // types give "".
            byte[] bData = outputToByteArray(out);
            if (bData == null) {
                return "";
            }
            sResult = new String(bData, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return sResult;
    }

    /**
     * 将数据从字符串转化为输入流(InputStream)。
     *
     * @param data 字符串形式的数据
     * @param encoding 进行转化时字符串的编码格式
     * @return <tt>null</tt>表示字符串转化成输入流失败<br>
     * 反之返回转化后的输入流对象
     */
    public static InputStream stringToInputStream(String data, String encoding) {
        if (data == null || StringUtils2.isEmpty(encoding)) {
            return null;
        }
        // getBytes throws UnsupportedEncodingException for an unknown charset name, which becomes
        // null. An empty string passes the check and yields a stream over zero bytes.
        InputStream in = null;
        try {
            in = new ByteArrayInputStream(data.getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return in;
    }

    /**
     * 将数据从字符串转化为输出流(OutputStream)。
     *
     * @param data 字符串形式的数据
     * @param encoding 进行转化时字符串的编码格式
     * @return <tt>null</tt>表示字符串转化成输出流失败<br>
     * 反之返回转化后的输出流对象
     */
    public static OutputStream stringToOutputStream(String data, String encoding) {
        if (data == null || StringUtils2.isEmpty(encoding)) {
            return null;
        }
        OutputStream out = null;
        try {
            // Goes through toOutputStream, so an empty string, which encodes to zero bytes, also
            // gives null here, unlike stringToInputStream.
            out = toOutputStream(data.getBytes(encoding));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        return out;
    }

    /**
     * 从输出流中复制一份得到输入流转化。
     *
     * @param out 需要转化的输出流
     * @return <tt>null</tt>表示输出流转化失败<br>
     * 反之返回转化后的输入流对象
     */
    public ByteArrayInputStream copyToInputStream(OutputStream out) {
        if (out == null) {
            return null;
        }
        // toByteArray copies the current contents, so later writes to out do not show up in the
        // returned stream; any stream type other than ByteArrayOutputStream gives null.
        if (out instanceof ByteArrayOutputStream) {
            ByteArrayOutputStream bOut = (ByteArrayOutputStream)out;
            ByteArrayInputStream bIn = new ByteArrayInputStream(bOut.toByteArray());
            return bIn;
        } else {
            return null;
        }
    }
}
