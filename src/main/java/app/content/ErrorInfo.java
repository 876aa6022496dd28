/*
 * Defines error categories and a fixed table of error codes, each with a numeric code, a category
 * and a message. It also provides a mutable holder that a method such as deleteItem fills in to
 * report a failure to its caller.
 */
package app.content;

final public class ErrorInfo {
    /**
     * Plain integer constants from 1 to 7. The protected constructor keeps the class from being
     * created outside its package and subclasses.
     */
    public static final class ErrorCategory {
        public static final int COMMON = 0x1;
        public static final int SYSTEM = 0x2;
        public static final int CONTENT = 0x3;
        public static final int DRM = 0x4;
        public static final int PLAYBACK = 0x5;
        public static final int NETWORK = 0x6;
        public static final int DOWNLOAD = 0x7;

        protected ErrorCategory() {
        }
    }

    /**
     * Codes are grouped in blocks of 65536. The general codes take 0 to 3. Every later block
     * starts with a generic code at a multiple of 65536, and its specific codes count up by one
     * from there. For example, FAILURE_DELETE_FILE is 65542, which is 65536 plus 6, the seventh
     * code of the second block.
     */
    public enum ErrorCode {
        NONE(0, ErrorCategory.COMMON, "No error"),
        INVALID_PARAMETERS_ERROR(1, ErrorCategory.COMMON, "Invalid Parameters Error"),
        INVALID_REQUEST_ERROR(2, ErrorCategory.COMMON, "Invalid Request Error"),
        INTERNAL_ERROR(3, ErrorCategory.COMMON, "Internal Error"),
        SYSTEM_RELATED_PROBLEM(65536, ErrorCategory.SYSTEM, "System related problem"),
        MEMORY_FULL(65537, ErrorCategory.SYSTEM, "Non Memory"),
        STORAGE_FULL(65538, ErrorCategory.SYSTEM, "Non Storage space"),
        FILE_FAIL(65539, ErrorCategory.SYSTEM, "File system error"),
        SYSTEM_FAIL(65540, ErrorCategory.SYSTEM, "System call failure"),
        NOT_SUPPORT_DEVICE(65541, ErrorCategory.SYSTEM, "The device is not supported."),
        FAILURE_DELETE_FILE(65542, ErrorCategory.SYSTEM, "Could not delete file."),
        STORAGE_NOT_READY(65543, ErrorCategory.SYSTEM, "Non Storage space"),
        CONTENT_RELATED_PROBLEM(131072, ErrorCategory.DRM, "Content related problem"),
        FILE_CORRUPT(131073, ErrorCategory.DRM, "File contains invalid data or corrupt"),
        NOT_SUPPORT_FILE(131074, ErrorCategory.DRM, "The file is not supported"),
        NOT_SUPPORT_AUDIO_CODEC(131075, ErrorCategory.DRM, "The audio codec is not supported"),
        NOT_SUPPORT_VIDEO_CODEC(131076, ErrorCategory.DRM, "The video codec is not supported"),
        NOT_SUPPORT_MEDIA(131077, ErrorCategory.DRM, "The content format is not supported"),
        INVALID_CODEC(131078, ErrorCategory.DRM, "The codec is not supported or is invalid"),
        DRM_RELATED_PROBLEM(196608, ErrorCategory.CONTENT, "DRM related problem"),
        NOT_SUPPORT_DRM(196609, ErrorCategory.CONTENT, "Not Support DRM"),
        WV_INITIALIZEDFAILED_DRM(196610, ErrorCategory.CONTENT, "Failure to initialize DRM"),
        WV_LICENSEREMOVED_DRM(196611, ErrorCategory.CONTENT, "License has been removed"),
        WV_LICENSEREQUESTFAILURE_DRM(196612, ErrorCategory.CONTENT, "Failure to request license"),
        WV_KEY_ERROR(196613, ErrorCategory.CONTENT, "unknown WV key"),
        PLAYBACK_RELATED_PROBLEM(262144, ErrorCategory.DOWNLOAD, "Playback related problem"),
        PLAYBACK_FAILURE(262145, ErrorCategory.DOWNLOAD, "Failure to playback"),
        NODATA_IN_BUFFER(262146, ErrorCategory.DOWNLOAD, "No data in buffer"),
        MEDIA_ERROR_SERVER_DIED(262147, ErrorCategory.DOWNLOAD, "Streaming server failed"),
        MEDIA_ERROR_FOR_PROGRESSIVE_PLAYBACK(262148, ErrorCategory.DOWNLOAD, "Media does not support streaming"),
        NETWORK_RELATED_PROBLEM(327680, ErrorCategory.PLAYBACK, "Network related problem"),
        ACCESS_TIMEOUT(327681, ErrorCategory.PLAYBACK, "network connection timed out"),
        INVALID_URL(327682, ErrorCategory.PLAYBACK, "The url is invalid"),
        INVALID_RESPONSE(327683, ErrorCategory.PLAYBACK, "The response is invalid"),
        CONTENTINFO_PARSING_FAIL(327684, ErrorCategory.PLAYBACK, "The Content info is incorrect"),
        FAILURE_OPEN_SOCKET_FAIL(327685, ErrorCategory.PLAYBACK, "Socket open failure"),
        FAILURE_CONNECT_FAIL(327686, ErrorCategory.PLAYBACK, "Socket connect failure."),
        FAILURE_BIND_FAIL(327687, ErrorCategory.PLAYBACK, "Socket bind failure"),
        FAILURE_FIND_DNS_FAIL(327688, ErrorCategory.PLAYBACK, "Socket DNS failure"),
        FAILURE_CONNECTION_CLOSED(327689, ErrorCategory.PLAYBACK, "Socket connection closed"),
        FAILURE_SEND_FAIL(327690, ErrorCategory.PLAYBACK, "Socket send failure"),
        FAILURE_RECV_FAIL(327691, ErrorCategory.PLAYBACK, "Socket recv failure"),
        FAILURE_REQUEST_TIMEOUT(327692, ErrorCategory.PLAYBACK, "Request timed out."),
        ERROR_HTTP_STATUS(327693, ErrorCategory.PLAYBACK, "HTTP Error"),
        DOWNLOAD_RELATED_PROBLEM(393216, ErrorCategory.NETWORK, "Download related problem"),
        DOWNLOAD_MEMORY_ERROR(393217, ErrorCategory.NETWORK, "Memory operation error during downloading"),
        DOWNLOAD_FILE_ERROR(393218, ErrorCategory.NETWORK, "File operation error during downloading"),
        DOWNLOAD_CONNECTION_FAIL(393219, ErrorCategory.NETWORK, "Failure to set up download connection"),
        DOWNLOAD_CONNECTION_CLOSED(393220, ErrorCategory.NETWORK, "Server drop download connection"),
        DOWNLOAD_FAILURE_STREAMING_ONLY(393221, ErrorCategory.NETWORK, "Video content is not permitted to download, it is streaming only");

        /**
         * No getters for these fields are defined in this file.
         */
        private int code;
        private int category;
        private String message;

        /**
         * The category is stored as given and is not checked against the block the code falls in.
         */
        ErrorCode(int code, int category, String message) {
            this.code = code;
            this.message = message;
            this.category = category;
        }
    }

    /**
     * Public and mutable, so a callee can write its outcome into an instance that the caller
     * passes in.
     */
    public ErrorCode error = ErrorCode.NONE;

    /**
     * A new instance starts at INTERNAL_ERROR rather than NONE. It keeps that value until
     * something assigns the field, even after a successful deleteItem, which writes the field only
     * on failure.
     */
    public ErrorInfo() {
        super();

        error = ErrorCode.INTERNAL_ERROR;
    }
}
