package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's JNI entry class jdrtc_videomediaJNI (its native library is not served):
 * the video media, desktop share and frame rendering. No engine runs: a struct's fields, a list's items and the configuration's items are kept
 * in SwigHeap by handle; calls to the engine do nothing and answer zero, false or "". */
class jdrtc_videomediaJNI {
  public static void delete_DesktopShareCallback(long a0) {
    SwigHeap.delete(a0);
  }

  public static void DesktopShareCallback_change_ownership(DesktopShareCallback a0, long a1, boolean a2) {}

  public static long new_DesktopShareCallback() {
    return SwigHeap.create();
  }

  public static void DesktopShareCallback_director_connect(DesktopShareCallback a0, long a1, boolean a2, boolean a3) {}

  public static void DesktopShareCallback_OnConnected(long a0, DesktopShareCallback a1) {}

  public static void DesktopShareCallback_OnConnectedSwigExplicitDesktopShareCallback(long a0, DesktopShareCallback a1) {}

  public static void DesktopShareCallback_OnDisConnected(long a0, DesktopShareCallback a1, int a2) {}

  public static void DesktopShareCallback_OnDisConnectedSwigExplicitDesktopShareCallback(long a0, DesktopShareCallback a1, int a2) {}

  public static void delete_DesktopShareInterface(long a0) {
    SwigHeap.delete(a0);
  }

  public static long DesktopShareInterface_Create(long a0, DesktopShareCallback a1, long a2, VideoPipe a3) {
    return SwigHeap.create();
  }

  public static void DesktopShareInterface_Destroy(long a0, DesktopShareInterface a1) {
    SwigHeap.delete(a0);
  }

  public static void DesktopShareInterface_SetAndroidContext(Object a0) {}

  public static void DesktopShareInterface_Init(long a0, DesktopShareInterface a1, long a2, ConfigurationInterface a3) {}

  public static void DesktopShareInterface_Media_CapturePreview(long a0, DesktopShareInterface a1, long a2, ShareSource a3) {}

  public static boolean DesktopShareInterface_Media_IsShareing(long a0, DesktopShareInterface a1) {
    return false;
  }

  public static void DesktopShareInterface_Media_ListSource(long a0, DesktopShareInterface a1, long a2, ShareSourceList a3) {}

  public static void DesktopShareInterface_Media_SelectSource(long a0, DesktopShareInterface a1, long a2, ShareSource a3) {}

  public static void DesktopShareInterface_Media_SetShareId(long a0, DesktopShareInterface a1, long a2, long a3) {}

  public static void DesktopShareInterface_Media_StartShareDesktop(long a0, DesktopShareInterface a1, String a2, int a3) {}

  public static void DesktopShareInterface_Media_StartViewDesktop(long a0, DesktopShareInterface a1, String a2, int a3, Object a4) {}

  public static void DesktopShareInterface_Media_StopShareDesktop(long a0, DesktopShareInterface a1) {}

  public static void DesktopShareInterface_Media_StopViewDesktop(long a0, DesktopShareInterface a1) {}

  public static void DesktopShareInterface_Media_ViewDesktopPause(long a0, DesktopShareInterface a1, boolean a2) {}

  public static boolean DesktopShareInterface_Meida_IsShareViewing(long a0, DesktopShareInterface a1) {
    return false;
  }

  public static void DesktopShareInterface_SetDesktopShareCallback(long a0, DesktopShareInterface a1, long a2, DesktopShareCallback a3) {}

  public static void DesktopShareInterface_StartShareDesktop(long a0, DesktopShareInterface a1, String a2, int a3) {}

  public static void DesktopShareInterface_StartViewDesktop(long a0, DesktopShareInterface a1, String a2, int a3, Object a4) {}

  public static void DesktopShareInterface_StopShareDesktop(long a0, DesktopShareInterface a1) {}

  public static void DesktopShareInterface_StopViewDesktop(long a0, DesktopShareInterface a1) {}

  public static void DesktopShareInterface_UnInit(long a0, DesktopShareInterface a1) {}

  public static void StringList_add(long a0, StringList a1, String a2) {
    SwigHeap.list(a0).add(a2);
  }

  public static String StringList_back(long a0, StringList a1) {
    return (String) SwigHeap.list(a0).get(SwigHeap.list(a0).size() - 1);
  }

  public static void StringList_clear(long a0, StringList a1) {
    SwigHeap.list(a0).clear();
  }

  public static void delete_StringList(long a0) {
    SwigHeap.delete(a0);
  }

  public static boolean StringList_isEmpty(long a0, StringList a1) {
    return SwigHeap.list(a0).isEmpty();
  }

  public static void StringList_pop_back(long a0, StringList a1) {
    SwigHeap.list(a0).remove(SwigHeap.list(a0).size() - 1);
  }

  public static long StringList_size(long a0, StringList a1) {
    return SwigHeap.list(a0).size();
  }

  public static long new_StringList__SWIG_0() {
    return SwigHeap.create();
  }

  public static long new_StringList__SWIG_1(long a0) {
    return SwigHeap.create();
  }

  public static void delete_FrameRender(long a0) {
    SwigHeap.delete(a0);
  }

  public static long FrameRender_GetBuffer(long a0, FrameRender a1) {
    return 0;
  }

  public static long FrameRender_Height(long a0, FrameRender a1) {
    return 0;
  }

  public static long FrameRender_Width(long a0, FrameRender a1) {
    return 0;
  }

  public static void FrameRender_renderData(long a0, FrameRender a1, String a2, int a3, int a4, long a5, Rect a6) {}

  public static void FrameRender_setAspectFit(long a0, FrameRender a1, boolean a2) {}

  public static void FrameRender_renderCached__SWIG_0(long a0, FrameRender a1) {}

  public static void FrameRender_renderCached__SWIG_1(long a0, FrameRender a1, long a2, Rect a3) {}

  public static void FrameRender_CacheFrame(long a0, FrameRender a1, long a2, JdrtcVideoFrame a3) {}

  public static void FrameRender_renderFrame__SWIG_0(long a0, FrameRender a1, long a2, JdrtcVideoFrame a3) {}

  public static void FrameRender_renderFrame__SWIG_1(long a0, FrameRender a1, long a2, JdrtcVideoFrame a3, long a4, Rect a5) {}
}
