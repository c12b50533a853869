package jd.dd.waiter.v3.chatting.assisant

/**
 * 发送文件选择的 file model。
 */
class ChattingFile {
}
