/*
 * Stands in for the native Droplets server's side of the Java API: it registers the native
 * methods of com.dalvavik.api.Application, Window, Component, VariableMap, api.util.AppSettings,
 * api.util.UserManagerSettings and com.dalvavik.util.DropletLog, and hands every call to a static
 * method of droplets.server.Server named <Class>_<method>, with the object (or class) first.
 * Load it with System.load(absolute path); droplets.server.Server.load() does so.
 */
#include <jni.h>
#include <string.h>

static jclass server;

static jvalue L(jobject o) { jvalue v; v.l = o; return v; }
static jvalue I(jint i) { jvalue v; v.i = i; return v; }
static jvalue Z(jboolean z) { jvalue v; v.z = z; return v; }

struct entry { const char *cls, *name, *sig; void *fn; jmethodID *mid; };

static jmethodID m_Application_BaseSetAppReference;
static void JNICALL Application_BaseSetAppReference(JNIEnv *e, jobject s, jint a1, jobject a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseSetAppReference, v); }

static jmethodID m_Application_BaseAddWindow;
static void JNICALL Application_BaseAddWindow(JNIEnv *e, jobject s, jint a1, jint a2)
{ jvalue v[] = { L(s), I(a1), I(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseAddWindow, v); }

static jmethodID m_Application_BaseMessageBox;
static void JNICALL Application_BaseMessageBox(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseMessageBox, v); }

static jmethodID m_Application_BaseShowErrorDialog;
static void JNICALL Application_BaseShowErrorDialog(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseShowErrorDialog, v); }

static jmethodID m_Application_BaseShowWorkingDialog;
static void JNICALL Application_BaseShowWorkingDialog(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jboolean a4)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), Z(a4) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseShowWorkingDialog, v); }

static jmethodID m_Application_BaseCloseWorkingDialog;
static void JNICALL Application_BaseCloseWorkingDialog(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseCloseWorkingDialog, v); }

static jmethodID m_Application_BaseExecuteDropletMenuItem;
static void JNICALL Application_BaseExecuteDropletMenuItem(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseExecuteDropletMenuItem, v); }

static jmethodID m_Application_BaseGetAuthenticatedUserName;
static jstring JNICALL Application_BaseGetAuthenticatedUserName(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Application_BaseGetAuthenticatedUserName, v); }

static jmethodID m_Application_BaseReportServerError;
static void JNICALL Application_BaseReportServerError(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseReportServerError, v); }

static jmethodID m_Application_BaseSaveUrlToFile;
static void JNICALL Application_BaseSaveUrlToFile(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseSaveUrlToFile, v); }

static jmethodID m_Application_BaseShowOpenDialog;
static void JNICALL Application_BaseShowOpenDialog(JNIEnv *e, jobject s, jint a1, jint a2)
{ jvalue v[] = { L(s), I(a1), I(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseShowOpenDialog, v); }

static jmethodID m_Application_BaseSendFile;
static void JNICALL Application_BaseSendFile(JNIEnv *e, jobject s, jint a1, jint a2, jstring a3, jint a4, jstring a5)
{ jvalue v[] = { L(s), I(a1), I(a2), L(a3), I(a4), L(a5) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseSendFile, v); }

static jmethodID m_Application_BaseGetVariableValue;
static jstring JNICALL Application_BaseGetVariableValue(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Application_BaseGetVariableValue, v); }

static jmethodID m_Application_BaseRequestAuthentication;
static void JNICALL Application_BaseRequestAuthentication(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseRequestAuthentication, v); }

static jmethodID m_Application_BasePostEvent;
static void JNICALL Application_BasePostEvent(JNIEnv *e, jobject s, jint a1, jobject a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BasePostEvent, v); }

static jmethodID m_Application_BaseShowDocument;
static void JNICALL Application_BaseShowDocument(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseShowDocument, v); }

static jmethodID m_Application_BasePrintPdf;
static void JNICALL Application_BasePrintPdf(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BasePrintPdf, v); }

static jmethodID m_Application_BaseStartDroplet;
static void JNICALL Application_BaseStartDroplet(JNIEnv *e, jobject s, jint a1, jstring a2, jint a3, jstring a4, jstring a5, jstring a6, jstring a7)
{ jvalue v[] = { L(s), I(a1), L(a2), I(a3), L(a4), L(a5), L(a6), L(a7) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseStartDroplet, v); }

static jmethodID m_Application_BaseGetPollTime;
static jint JNICALL Application_BaseGetPollTime(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (*e)->CallStaticIntMethodA(e, server, m_Application_BaseGetPollTime, v); }

static jmethodID m_Application_BaseGetProtocolVersion;
static jint JNICALL Application_BaseGetProtocolVersion(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (*e)->CallStaticIntMethodA(e, server, m_Application_BaseGetProtocolVersion, v); }

static jmethodID m_Application_BaseSetPollTime;
static void JNICALL Application_BaseSetPollTime(JNIEnv *e, jobject s, jint a1, jint a2)
{ jvalue v[] = { L(s), I(a1), I(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseSetPollTime, v); }

static jmethodID m_Application_BaseRegisterDriplineChannel;
static void JNICALL Application_BaseRegisterDriplineChannel(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6, jboolean a7)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), L(a4), L(a5), L(a6), Z(a7) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseRegisterDriplineChannel, v); }

static jmethodID m_Application_BaseAlertWithIcon;
static void JNICALL Application_BaseAlertWithIcon(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jstring a4, jstring a5, jstring a6)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), L(a4), L(a5), L(a6) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseAlertWithIcon, v); }

static jmethodID m_Application_BaseAlertWithAnimatedIcons;
static void JNICALL Application_BaseAlertWithAnimatedIcons(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jint a4, jstring a5, jstring a6, jstring a7)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), I(a4), L(a5), L(a6), L(a7) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseAlertWithAnimatedIcons, v); }

static jmethodID m_Application_BaseHideIcon;
static void JNICALL Application_BaseHideIcon(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseHideIcon, v); }

static jmethodID m_Application_BaseAlertWithPopup;
static void JNICALL Application_BaseAlertWithPopup(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jstring a4, jstring a5, jint a6, jstring a7, jstring a8)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), L(a4), L(a5), I(a6), L(a7), L(a8) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseAlertWithPopup, v); }

static jmethodID m_Application_BaseAlertWithBringToFront;
static void JNICALL Application_BaseAlertWithBringToFront(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseAlertWithBringToFront, v); }

static jmethodID m_Application_BaseShowIcon;
static void JNICALL Application_BaseShowIcon(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jstring a4, jstring a5)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), L(a4), L(a5) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseShowIcon, v); }

static jmethodID m_Application_BaseSetDriplineChannelToken;
static void JNICALL Application_BaseSetDriplineChannelToken(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Application_BaseSetDriplineChannelToken, v); }

static jmethodID m_Window_BaseCreateWindow;
static jint JNICALL Window_BaseCreateWindow(JNIEnv *e, jobject s, jint a1, jboolean a2, jboolean a3)
{ jvalue v[] = { L(s), I(a1), Z(a2), Z(a3) }; return (*e)->CallStaticIntMethodA(e, server, m_Window_BaseCreateWindow, v); }

static jmethodID m_Window_BaseFlush;
static void JNICALL Window_BaseFlush(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseFlush, v); }

static jmethodID m_Window_BaseGetComponentByName;
static jobject JNICALL Window_BaseGetComponentByName(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; return (jobject) (*e)->CallStaticObjectMethodA(e, server, m_Window_BaseGetComponentByName, v); }

static jmethodID m_Window_BaseGetProtocolVersion;
static jint JNICALL Window_BaseGetProtocolVersion(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (*e)->CallStaticIntMethodA(e, server, m_Window_BaseGetProtocolVersion, v); }

static jmethodID m_Window_BaseSetTitle;
static void JNICALL Window_BaseSetTitle(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseSetTitle, v); }

static jmethodID m_Window_BasePrint;
static void JNICALL Window_BasePrint(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BasePrint, v); }

static jmethodID m_Window_BaseAddComponent;
static void JNICALL Window_BaseAddComponent(JNIEnv *e, jobject s, jint a1, jint a2)
{ jvalue v[] = { L(s), I(a1), I(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseAddComponent, v); }

static jmethodID m_Window_BaseAddComponentToPanel;
static void JNICALL Window_BaseAddComponentToPanel(JNIEnv *e, jobject s, jint a1, jint a2, jint a3)
{ jvalue v[] = { L(s), I(a1), I(a2), I(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseAddComponentToPanel, v); }

static jmethodID m_Window_BaseClose;
static void JNICALL Window_BaseClose(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseClose, v); }

static jmethodID m_Window_BaseLocate;
static void JNICALL Window_BaseLocate(JNIEnv *e, jobject s, jint a1, jint a2, jint a3, jint a4, jint a5)
{ jvalue v[] = { L(s), I(a1), I(a2), I(a3), I(a4), I(a5) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseLocate, v); }

static jmethodID m_Window_BaseCreatePageWindow;
static jint JNICALL Window_BaseCreatePageWindow(JNIEnv *e, jobject s, jint a1, jstring a2, jint a3, jint a4)
{ jvalue v[] = { L(s), I(a1), L(a2), I(a3), I(a4) }; return (*e)->CallStaticIntMethodA(e, server, m_Window_BaseCreatePageWindow, v); }

static jmethodID m_Window_BaseGetSpec;
static jstring JNICALL Window_BaseGetSpec(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Window_BaseGetSpec, v); }

static jmethodID m_Window_BaseRelease;
static void JNICALL Window_BaseRelease(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseRelease, v); }

static jmethodID m_Window_BaseReset;
static void JNICALL Window_BaseReset(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; (*e)->CallStaticVoidMethodA(e, server, m_Window_BaseReset, v); }

static jmethodID m_Window_BaseGetTitle;
static jstring JNICALL Window_BaseGetTitle(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Window_BaseGetTitle, v); }

static jmethodID m_Component_BaseReset;
static void JNICALL Component_BaseReset(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; (*e)->CallStaticVoidMethodA(e, server, m_Component_BaseReset, v); }

static jmethodID m_Component_BaseCreateComponent;
static jint JNICALL Component_BaseCreateComponent(JNIEnv *e, jobject s, jstring a1, jint a2, jint a3, jint a4, jint a5, jstring a6, jint a7)
{ jvalue v[] = { L(s), L(a1), I(a2), I(a3), I(a4), I(a5), L(a6), I(a7) }; return (*e)->CallStaticIntMethodA(e, server, m_Component_BaseCreateComponent, v); }

static jmethodID m_Component_BaseDelete;
static void JNICALL Component_BaseDelete(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; (*e)->CallStaticVoidMethodA(e, server, m_Component_BaseDelete, v); }

static jmethodID m_Component_BaseGetSpecification;
static jstring JNICALL Component_BaseGetSpecification(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Component_BaseGetSpecification, v); }

static jmethodID m_Component_BaseSetAttribute;
static jboolean JNICALL Component_BaseSetAttribute(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jstring a4)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), L(a4) }; return (*e)->CallStaticBooleanMethodA(e, server, m_Component_BaseSetAttribute, v); }

static jmethodID m_Component_BaseStoreAttribute;
static jboolean JNICALL Component_BaseStoreAttribute(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3, jstring a4)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3), L(a4) }; return (*e)->CallStaticBooleanMethodA(e, server, m_Component_BaseStoreAttribute, v); }

static jmethodID m_Component_BaseSendCommandAttribute;
static void JNICALL Component_BaseSendCommandAttribute(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Component_BaseSendCommandAttribute, v); }

static jmethodID m_Component_BaseGetAttribute;
static jstring JNICALL Component_BaseGetAttribute(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Component_BaseGetAttribute, v); }

static jmethodID m_Component_BaseGetValue;
static jstring JNICALL Component_BaseGetValue(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Component_BaseGetValue, v); }

static jmethodID m_Component_BaseSetValue;
static jboolean JNICALL Component_BaseSetValue(JNIEnv *e, jobject s, jint a1, jstring a2, jboolean a3)
{ jvalue v[] = { L(s), I(a1), L(a2), Z(a3) }; return (*e)->CallStaticBooleanMethodA(e, server, m_Component_BaseSetValue, v); }

static jmethodID m_Component_BaseSetScriptingName;
static void JNICALL Component_BaseSetScriptingName(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Component_BaseSetScriptingName, v); }

static jmethodID m_Component_BaseGetTag;
static jstring JNICALL Component_BaseGetTag(JNIEnv *e, jobject s, jint a1)
{ jvalue v[] = { L(s), I(a1) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_Component_BaseGetTag, v); }

static jmethodID m_Component_BaseSetTag;
static void JNICALL Component_BaseSetTag(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Component_BaseSetTag, v); }

static jmethodID m_Component_BaseSetArg;
static void JNICALL Component_BaseSetArg(JNIEnv *e, jobject s, jint a1, jstring a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_Component_BaseSetArg, v); }

static jmethodID m_Component_BaseSetItemListAttribute;
static void JNICALL Component_BaseSetItemListAttribute(JNIEnv *e, jobject s, jint a1, jstring a2, jobjectArray a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_Component_BaseSetItemListAttribute, v); }

static jmethodID m_VariableMap_BaseGetValue;
static jstring JNICALL VariableMap_BaseGetValue(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_VariableMap_BaseGetValue, v); }

static jmethodID m_VariableMap_BaseSetVarReference;
static void JNICALL VariableMap_BaseSetVarReference(JNIEnv *e, jobject s, jint a1, jobject a2)
{ jvalue v[] = { L(s), I(a1), L(a2) }; (*e)->CallStaticVoidMethodA(e, server, m_VariableMap_BaseSetVarReference, v); }

static jmethodID m_AppSettings_getSetting;
static jstring JNICALL AppSettings_getSetting(JNIEnv *e, jclass s, jstring a1, jstring a2, jboolean a3, jstring a4)
{ jvalue v[] = { L(s), L(a1), L(a2), Z(a3), L(a4) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_AppSettings_getSetting, v); }

static jmethodID m_UserManagerSettings_getSetting;
static jstring JNICALL UserManagerSettings_getSetting(JNIEnv *e, jclass s, jstring a1, jstring a2, jstring a3, jboolean a4, jstring a5)
{ jvalue v[] = { L(s), L(a1), L(a2), L(a3), Z(a4), L(a5) }; return (jstring) (*e)->CallStaticObjectMethodA(e, server, m_UserManagerSettings_getSetting, v); }

static jmethodID m_DropletLog_NativeWriteToLog;
static void JNICALL DropletLog_NativeWriteToLog(JNIEnv *e, jobject s, jint a1, jstring a2, jstring a3)
{ jvalue v[] = { L(s), I(a1), L(a2), L(a3) }; (*e)->CallStaticVoidMethodA(e, server, m_DropletLog_NativeWriteToLog, v); }

static struct entry entries[] = {
    { "com/dalvavik/api/Application", "BaseSetAppReference", "(ILcom/dalvavik/api/Application;)V", (void *) Application_BaseSetAppReference, &m_Application_BaseSetAppReference },
    { "com/dalvavik/api/Application", "BaseAddWindow", "(II)V", (void *) Application_BaseAddWindow, &m_Application_BaseAddWindow },
    { "com/dalvavik/api/Application", "BaseMessageBox", "(ILjava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseMessageBox, &m_Application_BaseMessageBox },
    { "com/dalvavik/api/Application", "BaseShowErrorDialog", "(ILjava/lang/String;)V", (void *) Application_BaseShowErrorDialog, &m_Application_BaseShowErrorDialog },
    { "com/dalvavik/api/Application", "BaseShowWorkingDialog", "(ILjava/lang/String;Ljava/lang/String;Z)V", (void *) Application_BaseShowWorkingDialog, &m_Application_BaseShowWorkingDialog },
    { "com/dalvavik/api/Application", "BaseCloseWorkingDialog", "(I)V", (void *) Application_BaseCloseWorkingDialog, &m_Application_BaseCloseWorkingDialog },
    { "com/dalvavik/api/Application", "BaseExecuteDropletMenuItem", "(ILjava/lang/String;)V", (void *) Application_BaseExecuteDropletMenuItem, &m_Application_BaseExecuteDropletMenuItem },
    { "com/dalvavik/api/Application", "BaseGetAuthenticatedUserName", "(I)Ljava/lang/String;", (void *) Application_BaseGetAuthenticatedUserName, &m_Application_BaseGetAuthenticatedUserName },
    { "com/dalvavik/api/Application", "BaseReportServerError", "(ILjava/lang/String;)V", (void *) Application_BaseReportServerError, &m_Application_BaseReportServerError },
    { "com/dalvavik/api/Application", "BaseSaveUrlToFile", "(ILjava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseSaveUrlToFile, &m_Application_BaseSaveUrlToFile },
    { "com/dalvavik/api/Application", "BaseShowOpenDialog", "(II)V", (void *) Application_BaseShowOpenDialog, &m_Application_BaseShowOpenDialog },
    { "com/dalvavik/api/Application", "BaseSendFile", "(IILjava/lang/String;ILjava/lang/String;)V", (void *) Application_BaseSendFile, &m_Application_BaseSendFile },
    { "com/dalvavik/api/Application", "BaseGetVariableValue", "(ILjava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (void *) Application_BaseGetVariableValue, &m_Application_BaseGetVariableValue },
    { "com/dalvavik/api/Application", "BaseRequestAuthentication", "(ILjava/lang/String;)V", (void *) Application_BaseRequestAuthentication, &m_Application_BaseRequestAuthentication },
    { "com/dalvavik/api/Application", "BasePostEvent", "(ILjava/lang/Runnable;)V", (void *) Application_BasePostEvent, &m_Application_BasePostEvent },
    { "com/dalvavik/api/Application", "BaseShowDocument", "(ILjava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseShowDocument, &m_Application_BaseShowDocument },
    { "com/dalvavik/api/Application", "BasePrintPdf", "(ILjava/lang/String;)V", (void *) Application_BasePrintPdf, &m_Application_BasePrintPdf },
    { "com/dalvavik/api/Application", "BaseStartDroplet", "(ILjava/lang/String;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseStartDroplet, &m_Application_BaseStartDroplet },
    { "com/dalvavik/api/Application", "BaseGetPollTime", "(I)I", (void *) Application_BaseGetPollTime, &m_Application_BaseGetPollTime },
    { "com/dalvavik/api/Application", "BaseGetProtocolVersion", "(I)I", (void *) Application_BaseGetProtocolVersion, &m_Application_BaseGetProtocolVersion },
    { "com/dalvavik/api/Application", "BaseSetPollTime", "(II)V", (void *) Application_BaseSetPollTime, &m_Application_BaseSetPollTime },
    { "com/dalvavik/api/Application", "BaseRegisterDriplineChannel", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Z)V", (void *) Application_BaseRegisterDriplineChannel, &m_Application_BaseRegisterDriplineChannel },
    { "com/dalvavik/api/Application", "BaseAlertWithIcon", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseAlertWithIcon, &m_Application_BaseAlertWithIcon },
    { "com/dalvavik/api/Application", "BaseAlertWithAnimatedIcons", "(ILjava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseAlertWithAnimatedIcons, &m_Application_BaseAlertWithAnimatedIcons },
    { "com/dalvavik/api/Application", "BaseHideIcon", "(ILjava/lang/String;)V", (void *) Application_BaseHideIcon, &m_Application_BaseHideIcon },
    { "com/dalvavik/api/Application", "BaseAlertWithPopup", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseAlertWithPopup, &m_Application_BaseAlertWithPopup },
    { "com/dalvavik/api/Application", "BaseAlertWithBringToFront", "(ILjava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseAlertWithBringToFront, &m_Application_BaseAlertWithBringToFront },
    { "com/dalvavik/api/Application", "BaseShowIcon", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseShowIcon, &m_Application_BaseShowIcon },
    { "com/dalvavik/api/Application", "BaseSetDriplineChannelToken", "(ILjava/lang/String;Ljava/lang/String;)V", (void *) Application_BaseSetDriplineChannelToken, &m_Application_BaseSetDriplineChannelToken },
    { "com/dalvavik/api/Window", "BaseCreateWindow", "(IZZ)I", (void *) Window_BaseCreateWindow, &m_Window_BaseCreateWindow },
    { "com/dalvavik/api/Window", "BaseFlush", "(I)V", (void *) Window_BaseFlush, &m_Window_BaseFlush },
    { "com/dalvavik/api/Window", "BaseGetComponentByName", "(ILjava/lang/String;)Lcom/dalvavik/api/Component;", (void *) Window_BaseGetComponentByName, &m_Window_BaseGetComponentByName },
    { "com/dalvavik/api/Window", "BaseGetProtocolVersion", "(I)I", (void *) Window_BaseGetProtocolVersion, &m_Window_BaseGetProtocolVersion },
    { "com/dalvavik/api/Window", "BaseSetTitle", "(ILjava/lang/String;)V", (void *) Window_BaseSetTitle, &m_Window_BaseSetTitle },
    { "com/dalvavik/api/Window", "BasePrint", "(ILjava/lang/String;)V", (void *) Window_BasePrint, &m_Window_BasePrint },
    { "com/dalvavik/api/Window", "BaseAddComponent", "(II)V", (void *) Window_BaseAddComponent, &m_Window_BaseAddComponent },
    { "com/dalvavik/api/Window", "BaseAddComponentToPanel", "(III)V", (void *) Window_BaseAddComponentToPanel, &m_Window_BaseAddComponentToPanel },
    { "com/dalvavik/api/Window", "BaseClose", "(I)V", (void *) Window_BaseClose, &m_Window_BaseClose },
    { "com/dalvavik/api/Window", "BaseLocate", "(IIIII)V", (void *) Window_BaseLocate, &m_Window_BaseLocate },
    { "com/dalvavik/api/Window", "BaseCreatePageWindow", "(ILjava/lang/String;II)I", (void *) Window_BaseCreatePageWindow, &m_Window_BaseCreatePageWindow },
    { "com/dalvavik/api/Window", "BaseGetSpec", "(I)Ljava/lang/String;", (void *) Window_BaseGetSpec, &m_Window_BaseGetSpec },
    { "com/dalvavik/api/Window", "BaseRelease", "(I)V", (void *) Window_BaseRelease, &m_Window_BaseRelease },
    { "com/dalvavik/api/Window", "BaseReset", "(I)V", (void *) Window_BaseReset, &m_Window_BaseReset },
    { "com/dalvavik/api/Window", "BaseGetTitle", "(I)Ljava/lang/String;", (void *) Window_BaseGetTitle, &m_Window_BaseGetTitle },
    { "com/dalvavik/api/Component", "BaseReset", "(I)V", (void *) Component_BaseReset, &m_Component_BaseReset },
    { "com/dalvavik/api/Component", "BaseCreateComponent", "(Ljava/lang/String;IIIILjava/lang/String;I)I", (void *) Component_BaseCreateComponent, &m_Component_BaseCreateComponent },
    { "com/dalvavik/api/Component", "BaseDelete", "(I)V", (void *) Component_BaseDelete, &m_Component_BaseDelete },
    { "com/dalvavik/api/Component", "BaseGetSpecification", "(I)Ljava/lang/String;", (void *) Component_BaseGetSpecification, &m_Component_BaseGetSpecification },
    { "com/dalvavik/api/Component", "BaseSetAttribute", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", (void *) Component_BaseSetAttribute, &m_Component_BaseSetAttribute },
    { "com/dalvavik/api/Component", "BaseStoreAttribute", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)Z", (void *) Component_BaseStoreAttribute, &m_Component_BaseStoreAttribute },
    { "com/dalvavik/api/Component", "BaseSendCommandAttribute", "(ILjava/lang/String;Ljava/lang/String;)V", (void *) Component_BaseSendCommandAttribute, &m_Component_BaseSendCommandAttribute },
    { "com/dalvavik/api/Component", "BaseGetAttribute", "(ILjava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (void *) Component_BaseGetAttribute, &m_Component_BaseGetAttribute },
    { "com/dalvavik/api/Component", "BaseGetValue", "(I)Ljava/lang/String;", (void *) Component_BaseGetValue, &m_Component_BaseGetValue },
    { "com/dalvavik/api/Component", "BaseSetValue", "(ILjava/lang/String;Z)Z", (void *) Component_BaseSetValue, &m_Component_BaseSetValue },
    { "com/dalvavik/api/Component", "BaseSetScriptingName", "(ILjava/lang/String;)V", (void *) Component_BaseSetScriptingName, &m_Component_BaseSetScriptingName },
    { "com/dalvavik/api/Component", "BaseGetTag", "(I)Ljava/lang/String;", (void *) Component_BaseGetTag, &m_Component_BaseGetTag },
    { "com/dalvavik/api/Component", "BaseSetTag", "(ILjava/lang/String;)V", (void *) Component_BaseSetTag, &m_Component_BaseSetTag },
    { "com/dalvavik/api/Component", "BaseSetArg", "(ILjava/lang/String;)V", (void *) Component_BaseSetArg, &m_Component_BaseSetArg },
    { "com/dalvavik/api/Component", "BaseSetItemListAttribute", "(ILjava/lang/String;[Ljava/lang/String;)V", (void *) Component_BaseSetItemListAttribute, &m_Component_BaseSetItemListAttribute },
    { "com/dalvavik/api/VariableMap", "BaseGetValue", "(ILjava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (void *) VariableMap_BaseGetValue, &m_VariableMap_BaseGetValue },
    { "com/dalvavik/api/VariableMap", "BaseSetVarReference", "(ILcom/dalvavik/api/VariableMap;)V", (void *) VariableMap_BaseSetVarReference, &m_VariableMap_BaseSetVarReference },
    { "com/dalvavik/api/util/AppSettings", "getSetting", "(Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;)Ljava/lang/String;", (void *) AppSettings_getSetting, &m_AppSettings_getSetting },
    { "com/dalvavik/api/util/UserManagerSettings", "getSetting", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;)Ljava/lang/String;", (void *) UserManagerSettings_getSetting, &m_UserManagerSettings_getSetting },
    { "com/dalvavik/util/DropletLog", "NativeWriteToLog", "(ILjava/lang/String;Ljava/lang/String;)V", (void *) DropletLog_NativeWriteToLog, &m_DropletLog_NativeWriteToLog },
};

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    JNIEnv *e;
    char jname[128], jsig[512];
    size_t i;
    if ((*vm)->GetEnv(vm, (void **) &e, JNI_VERSION_1_6) != JNI_OK)
        return JNI_ERR;
    server = (*e)->FindClass(e, "droplets/server/Server");
    if (server == NULL || (server = (*e)->NewGlobalRef(e, server)) == NULL)
        return JNI_ERR;
    for (i = 0; i < sizeof entries / sizeof entries[0]; i++) {
        struct entry *n = &entries[i];
        JNINativeMethod m;
        jclass c = (*e)->FindClass(e, n->cls);
        if (c == NULL)
            return JNI_ERR;
        /* Server method: <short class name>_<native name>, the receiver prepended as Object. */
        strcpy(jname, strrchr(n->cls, '/') + 1);
        strcat(jname, "_");
        strcat(jname, n->name);
        strcpy(jsig, "(Ljava/lang/Object;");
        strcat(jsig, n->sig + 1);
        if ((*n->mid = (*e)->GetStaticMethodID(e, server, jname, jsig)) == NULL)
            return JNI_ERR;
        m.name = (char *) n->name;
        m.signature = (char *) n->sig;
        m.fnPtr = n->fn;
        if ((*e)->RegisterNatives(e, c, &m, 1) != 0)
            return JNI_ERR;
        (*e)->DeleteLocalRef(e, c);
    }
    return JNI_VERSION_1_6;
}
