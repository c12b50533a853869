/*
 * Runs S3 multipart uploads through the AWS Android TransferUtility and keeps one TransferUtility
 * per local file path in a static cache, paired with that file's UploadInfo credentials.
 * getOrCreateTransferUtility builds the client and utility from a supplied UploadInfo, or from one
 * recovered from the info file under defaultKey. Later lookups by path, transfer id or observer
 * all go through that cache. updateUploadInfo changes the cached UploadInfo in place and saves it,
 * and removeUpload drops the entry and deletes its info file. isAccessDeniedError sorts 403
 * failures into credential errors, parsing the XML error body when the structured code does not
 * match.
 */
package com.obdanor.ability.upload.multipartupload.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.Protocol;
import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.SignerFactory;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.util.StringUtils;
import com.obdanor.ability.upload.multipartupload.bean.UploadInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

@SuppressWarnings("WeakerAccess")
public class S3MultipartUploader {
    /**
     * Sentinel id; updateUploadInfo treats both this value and 0 as "no id" and keeps the stored
     * one.
     */
    public static final int NO_ID = -1;

    /**
     * Static and keyed by local file path, so every uploader instance in the process shares the
     * same utilities and UploadInfo objects.
     */
    private static final Map<String, Pair<TransferUtility, UploadInfo>> pairCache = new ConcurrentHashMap<>();
    /**
     * Holds UploadInfo records loaded from disk by getLastModified; entries are added but never
     * removed here.
     */
    private static final List<UploadInfo> cachedUploadInfos = new ArrayList<>();

    private static final DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();

    static {
        // Registration makes the signer name usable in setSignerOverride when a client is created.
        SignerFactory.registerSigner(CustomS3V4Signer.signerName, CustomS3V4Signer.class);
        xmlFactory.setExpandEntityReferences(false);
        try {
            // 禁止DOCTYPE声明，防止XML外部实体注入
            xmlFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // 解析器不支持该特性时忽略
        }
    }

    protected Context context;
    /**
     * Selects which set of persisted info files recoverFromFile, getInfoFilePath and saveToFile
     * work on.
     */
    protected String defaultKey = UploadInfo.DEFAULT_KEY;

    /**
     * Android 8.0 and later need startForegroundService to start a service from the background,
     * and the started service must then call startForeground.
     */
    protected S3MultipartUploader(Context context) {
        //TransferNetworkLossHandler设置成单例模式
        TransferNetworkLossHandler.getInstance(context.getApplicationContext());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, TransferService.class));
        } else {
            context.startService(new Intent(context, TransferService.class));
        }
    }

    /**
     * 根据OSS通道返回的密钥创建上传客户端
     *
     * @param info 上传凭证信息
     * @return AmazonS3Client
     */
    private AmazonS3Client createClient(final UploadInfo info) {
        // Each getter reads the UploadInfo field at call time, so credentials that
        // updateUploadInfo replaces on the same object reach this client without rebuilding it.
        StaticCredentialsProvider provider = new StaticCredentialsProvider(new AWSSessionCredentials() {
            @Override
            public String getAWSAccessKeyId() {
                return info.accessKey;
            }

            @Override
            public String getAWSSecretKey() {
                return info.secretKey;
            }

            @Override
            public String getSessionToken() {
                return info.sessionToken;
            }
        });

        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setProtocol(Protocol.HTTPS);
        clientConfiguration.setSignerOverride(CustomS3V4Signer.signerName);
        clientConfiguration.setMaxConnections(5); // 设置最大并发连接数

        // Regions.fromName throws IllegalArgumentException for a region name it does not know.
        AmazonS3Client client = new AmazonS3Client(provider, Region.getRegion(Regions.fromName(info.region)), clientConfiguration);
        client.setNotificationThreshold(128);    // progress is reported every 128 bytes
        // info.endpoint is a bare host; the scheme is added here.
        client.setEndpoint("https://" + info.endpoint);
        // Path-style access keeps the bucket in the URL path of the given endpoint, not in a
        // subdomain, and chunked payload signing is turned off.
        S3ClientOptions s3ClientOptions = S3ClientOptions.builder().disableChunkedEncoding().setPathStyleAccess(true).build();
        client.setS3ClientOptions(s3ClientOptions);

        return client;
    }

    /**
     * Returns a fraction, not a percent: 262144 of 1048576 bytes gives 0.25. A total of 0 makes
     * the float division yield NaN or Infinity.
     */
    protected static float calculateProgress(TransferObserver observer, float uploadedSize) {
        return uploadedSize / observer.getBytesTotal();
    }

    private boolean isAccessDeniedCode(String errorCode) {
        return "InvalidAccessKeyId".equalsIgnoreCase(errorCode) || "AccessDenied".equalsIgnoreCase(errorCode);
    }

    /**
     * Writes the private minimum-part-size field by reflection and reads it back. It returns 0
     * when the field is missing or inaccessible, and the caller detects that by comparing the
     * result with the requested size.
     */
    private long setMinimumPartSize(TransferUtilityOptions options, long partSize) {
        try {
            Class<?> clazz = options.getClass();
            Field field = clazz.getDeclaredField("minimumUploadPartSizeInBytes");
            if (field != null) {
                field.setAccessible(true);
                field.setLong(options, partSize);
                return field.getLong(options);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Only AmazonS3Exceptions with HTTP 403 can count as denied. The parsed error code is checked
     * first, then the first Code element of the message read as XML. Every other exception or
     * status returns false.
     */
    protected boolean isAccessDeniedError(Exception exception) {
        if (exception instanceof AmazonS3Exception) {
            AmazonS3Exception s3Exception = (AmazonS3Exception) exception;
            if (s3Exception.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                String errorCode = s3Exception.getErrorCode();
                if (isAccessDeniedCode(errorCode)) {
                    return true;
                } else {
                    try {
                        // A null message or no Code element is treated as not denied; a body
                        // that does not parse is handled by the catch below.
                        String errorMessage = s3Exception.getErrorMessage();
                        if (errorMessage == null) {
                            return false;
                        }
                        InputStream errorInputStream = new ByteArrayInputStream(errorMessage.getBytes(StringUtils.UTF8));
                        // The factory disallows DOCTYPE, so a body that declares one throws
                        // SAXException here and the method returns false.
                        Document doc = xmlFactory.newDocumentBuilder().parse(errorInputStream);
                        NodeList nodeList = doc.getDocumentElement().getElementsByTagName("Code");
                        // item(0) is null when the body has no Code element.
                        Node codeNode = nodeList.item(0);
                        return codeNode != null && isAccessDeniedCode(codeNode.getTextContent());
                    } catch (SAXException | ParserConfigurationException | IOException e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            }
        }

        return false;
    }

    /**
     * The key is the file path used when the utility was cached; the result is null before
     * getOrCreateTransferUtility has succeeded for it.
     */
    protected UploadInfo getUploadInfo(String key) {
        Pair<TransferUtility, UploadInfo> pair = pairCache.get(key);

        return pair == null ? null : pair.second;
    }

    /**
     * Linear scan over every cached pair that returns the first path whose id matches. It returns
     * null and logs an error when none does.
     */
    protected String findFilePath(int id) {
        for (Pair<TransferUtility, UploadInfo> value : pairCache.values()) {
            UploadInfo uploadInfo = value.second;
            if (id == uploadInfo.id) {
                return uploadInfo.filePath;
            }
        }
        UploadLogger.logError("查找路径失败：" + id);
        return null;
    }

    /*找到对应的记录*/
    protected TransferObserver findUploadObserver(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            TransferUtility transferUtility = getTransferUtility(filePath);
            if (transferUtility != null) {
                List<TransferObserver> observerList = transferUtility.getTransfersWithType(TransferType.UPLOAD);
                if (observerList != null) {
                    for (TransferObserver observer : observerList) {
                        String absoluteFilePath = observer.getAbsoluteFilePath();
                        if (filePath.equals(absoluteFilePath)) {
                            return observer;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks the in-memory list first, then the info file on disk, keeping what it loads; it
     * returns 0 when neither has the path. filePath must not be null.
     */
    protected long getLastModified(String filePath) {
        for (UploadInfo upload : cachedUploadInfos) {
            if (filePath.equals(upload.filePath)) {
                return upload.lastModified;
            }
        }
        UploadInfo uploadInfo = UploadInfo.recoverFromFile(defaultKey, filePath);
        if (uploadInfo != null) {
            cachedUploadInfos.add(uploadInfo);
            return uploadInfo.lastModified;
        }

        return 0;
    }

    /**
     * Never builds a utility unless a cached entry or a recoverable info file exists.
     */
    protected TransferUtility getTransferUtility(String filePath) {
        return getOrCreateTransferUtility(filePath, null);
    }

    /**
     * A cached entry wins, and the info argument is ignored from then on. For example, a second
     * call with fresh credentials still returns the first utility, so new credentials must go in
     * through updateUploadInfo. The result is null for an empty path or when no info is supplied
     * or recoverable.
     */
    protected TransferUtility getOrCreateTransferUtility(String filePath, UploadInfo info) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        Pair<TransferUtility, UploadInfo> pair = pairCache.get(filePath);
        if (pair == null) {
            if (info == null) {
                info = UploadInfo.recoverFromFile(defaultKey, filePath);
            }
            if (info == null) {
                return null;
            }

            TransferUtilityOptions transferUtilityOptions = new TransferUtilityOptions();
            // Up to five part uploads run at once, the same as the client's five maximum
            // connections.
            transferUtilityOptions.setTransferThreadPoolSize(5);
            // 512 << 10 = 524288 bytes, the smallest part size the utility will split into.
            long mineSize = 512l << 10;//512k
            long lastSize = setMinimumPartSize(transferUtilityOptions, mineSize);
            // A mismatch is only logged; the utility is built with whatever minimum the options
            // still hold.
            if (mineSize != lastSize) {
                UploadLogger.logError("设置分片大小错误");
            }
            TransferUtility transferUtility = TransferUtility.builder()
                    .context(context)
                    .s3Client(createClient(info))
                    .defaultBucket(info.bucket)
                    .transferUtilityOptions(transferUtilityOptions)
                    .build();
            pair = new Pair<>(transferUtility, info);
            pairCache.put(filePath, pair);
        }

        return pair.first;
    }

    /**
     * After this, getTransferUtility for the path finds neither a cache entry nor an info file, so
     * it returns null.
     */
    protected void removeUpload(String filePath) {
        pairCache.remove(filePath);

        CacheFileUtils.deleteFile(UploadInfo.getInfoFilePath(defaultKey, filePath));
    }

    /**
     * Returns false for an empty path, a null newInfo or an uncached path; otherwise returns the
     * result of saving to the info file for key. filePath and lastModified are filled only when
     * unset, while the three credential fields are always overwritten.
     */
    protected boolean updateUploadInfo(String filePath, String key, UploadInfo newInfo) {
        if (TextUtils.isEmpty(filePath) || newInfo == null) {
            return false;
        }

        UploadInfo info = getUploadInfo(filePath);
        if (info != null) {
            if (TextUtils.isEmpty(info.filePath)) {
                info.filePath = filePath;
            }

            if (info.lastModified == 0 && newInfo.lastModified != 0) {
                info.lastModified = newInfo.lastModified;
            }

            // Example: an id of 42 replaces the stored id, but 0 or NO_ID leaves it as it is.
            if (newInfo.id != 0 && newInfo.id != NO_ID) {
                info.id = newInfo.id;
            }

            info.accessKey = newInfo.accessKey;
            info.secretKey = newInfo.secretKey;
            info.sessionToken = newInfo.sessionToken;

            return info.saveToFile(key);
        }

        return false;
    }
}
