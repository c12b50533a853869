#!/usr/bin/env python3
"""Stand-in for the app's API gateway (HTTP) and its long-lived message socket (TCP).

It listens on 127.0.0.1 only and keeps what the app sends (in a JSON file), answering from that:
- HTTP  POST/GET /api?v=..&appId=..&api=NAME&timestamp=..&sign=..   body: JSON
  The answer is {"code":200,"msg":"success","data":...,"dsm-trace-id":...}. A call whose api name
  saves (save/set/update/add/submit/report/upload) keeps its body under the api's subject; a call
  that reads (get/query/list/fetch/check/...) answers with what was kept for that subject, else
  with the body the app sent last for that very api. Sign-in ("login" in the name) is a plain
  stand-in: it takes any account, keeps it and answers a pin and an a2 token for it. Register
  (passport.register.STEP) checks names and codes and opens accounts (see answer_register); the phone
  code sign-in (passport.companyLogin.STEP) sends codes to the accounts' phones and signs a chosen
  account of the phone in (see answer_company_login).
- HTTP  POST /routerjson (form: method=NAME, 360buy_param_json=Base64(JSON), ...): the open
  gateway's calls, kept and answered like /api (as {"code":"0","result":"<JSON of the data>"}).
- HTTP  the chat's host requests on the open gateway (jm.dd.getWorkCfg4DD {orgId, pin, versionName},
  jm.dd.queryOperator {belongId}, jm.dd.queryPurchaserRelations {belongId, operate, relationshipStatus}) answer
  from the shop whose id is the belong id: its kept chat config {code, subCode, body: {isShortVideoOpen,
  isMsgWithdrawOpen, isVideoWaiterOpen}} (withdraw on, short video and video waiter off at first), its operator
  {venderOperatorVO: {erpId, popName}} (made up on the first ask), its kept purchaser relations {count,
  purchaserRelationList: [{purchaserCode}]} (none unless kept) (answer_dd_host).
- HTTP  the chat's picture upload (POST /dd/file/file/uploadImg.action, multipart: the account's pin and the picture
  as "upload") keeps the picture and answers {"code": 0, "path": its address, "md5"}, which the chat's message
  carries to the customer.
- HTTP  the media screens' calls (api = the function name, see answer_media) answer from the media
  library kept under STATE["media"] (music groups, decal/filter icon groups, prop tags and props,
  follow videos, clip templates, fonts; empty until put into the state file) and from what the app
  sends: the ids it asks about, its page and size, its reports of music use.
- HTTP  multipart upload to /api?api=dsm.base.service.file.upload keeps the file and answers its
  URL on this server (GET /files/NAME serves it back).
- HTTP  the IM SDK's uploads (a chat's file, picture, voice, video): GET /?...&clientType=..&fileName=.. gives an
  upload address on this server, the file PUT there is kept and served at that address without its query
  (answer_im_upload).
- HTTP  GET /download/policy_eids/SITE_VERSION.json: the tracking SDK's event-id config, from
  STATE["policy_eids"] (see Http._send_policy).
- HTTP  GET /mobileConfig?appId=..&userId=..&uuid=..&appVersionName=..: the config SDK's remote config
  {"module": {"configName": {"key": "value"}}}, STATE["mobileConfig"] (see answer_mobile_config).
- HTTP  the page bridge's uploads: an image as a multipart form to /routerjson (the gateway's signed
  fields beside the file) is kept and answered {"code":"0","result":{"url","prefixUrl"}}; a video
  takes three steps: jm.pop.video.getUploadVideo gives an agentVideoId and its upload address
  (POST /video/upload?agentVideoId=ID, multipart), jm.pop.video.saveVideoInfo of an uploaded
  agentVideoId keeps the video under STATE["videos"] and answers its new video id (see answer_video).
- TCP   the app's message socket: frames of a varint32 length and a JMTransfer protobuf (cmd 3,
  seq 4, format 5: 1 request / 2 answer / 4 receipt, flag 6, timeStamp 11, resultCode 14, body 20).
  A connection's end is kept as a frame {"t", "closed": true} (the app's logout closes it).
  Each frame is kept; a request is answered with a JMTransfer of the same cmd and seq, format 2,
  resultCode 0, the server time and an empty body (the answer type's default message); the login
  (cmd 30000) is answered from the signed-in accounts (answer_tcp_login), the QR code sign-in
  (cmd 5100/5101/5102) from the codes that GET /qr/new?platform=NAME gave out (the computer's
  sign-in page; GET /qr?qrid=ID shows what became of one), see answer_tcp_qr.
  (cmd 30000) is answered from the signed-in accounts (answer_tcp_login), the workbench's to-do list
  and its sort (cmd 3000058/3000060) from the kept list (answer_tcp_todo).
  The forum screen's content cards (cmd 100001, MaiQuanBuf) answer pages of the kept cards (answer_tcp_maiquan).
  A menu's content resources (cmd 100010, MttResources; the hot-spot list) answer pages of the vendor's kept
  resources (answer_tcp_mtt_resources); a news channel's feed (cmd 100033) the same resources as templates
  (answer_tcp_mtt_templates).
  The account's service-number notice switch (cmd 3019, ServiceNoBuf) answers and sets the kept switch
  (answer_tcp_sno_notice).
  A service number's chat (cmd 3003 the messages, 3005 sending one) answers from and keeps each account's
  messages with each number (answer_tcp_sno_chat).
  A live show's summary (cmd 100011) answers from the kept hot-spot resources (answer_tcp_mtt_live_detail), a
  service number's card (cmd 100009) and following it (cmd 100005) from the kept service numbers and their
  followers (answer_tcp_sno_detail, answer_tcp_sno_follow); its content menus (cmd 100016) from the kept menus
  (answer_tcp_sno_menus).
  Joining a live show's message group (cmd 3000080, LiveAuthBuf) answers the live chat's address on the HTTP port
  (/livechat, a WebSocket) with a token kept for the account and show (answer_tcp_live_auth); the chat itself
  (live_chat_socket) answers the client's auth, and a join tells the show's group who came in and the show's
  kept viewer counts.
  The followed service numbers (cmd 100004) answer from the same (answer_tcp_sno_list); the topics (cmd 5100033
  my subscriptions, 5100034 a topic, 5100035 its articles, 5100031 subscribing) from the kept topics and their
  subscribers (answer_tcp_topics); the questions and answers (cmd 5100015 the chosen ones, 5100025 a service
  number's) from the kept questions (answer_tcp_questions).
  The video detail screen (cmd 100014 a video, 100015 the videos recommended with it, 100031 collecting it,
  100020 the time watched; 3000051 its comments, 3000054 a comment's replies, 3000052 commenting or replying,
  3000053 deleting one's own, 3000055 liking; MttResources, MttResourceComment) answers from the kept videos,
  collections and comments (answer_tcp_videos).
  The news channels (cmd 100034 my channels or the others, 100035 keeping my channels' order; MttNavNew) answer
  from the kept channels and each account's own (answer_tcp_channels).
  The search (cmd 5100001 completions, 5100002/5100006 recommended and hot words, 5100005 result tabs, 5100007 a
  page of hits, 5100008 the default search; NewGlobalSearchBuf) answers from the kept search contents, hot
  words and the words searched before; the allowances that a search matches (cmd 5100041, their state 5100042,
  claiming one 5100043; AllowancesBuf) from the kept allowances (answer_tcp_search); its first page's shortcuts and
  words to search over HTTP (answer_search_home).
- HTTP  the account list's unread state of the other signed-in accounts
  (dsm.jm.message.MultiStoreProvider.getUnreadStatus, body {"pins":[..]}) answers from the state
  file's "unread" map, pin -> count (answer_multi_store_unread).
- HTTP  the message box's categories (dsm.jm.msgbox.MessageBoxFacade.getMessageCategory) answer the account's
  kept categories (msg_settings_of) with the unread counts of their kept "messages" (answer_message_categories);
  the socket's cmds 23201 (a category's messages) and 23202 (of one message type; SysMsgNewBuf) answer pages of
  the same messages (answer_tcp_sys_messages), each with the time it was made and its link, openUrl to this
  server's page of it (GET /mutual/sysMessage, message_link).
- HTTP  the service numbers' image texts, their comments, votes and collection (jingdong.jm.serviceno.*,
  see answer_serviceno_imagetext).
- HTTP  the video detail's report sheet (dsm.mtt.content.MttCommentJsfService.queryReportReasonList /
  commentReport) answers the kept reasons and keeps the reports (answer_mtt_report).
- HTTP  the older message settings (jingdong.jm.message.category.list / subscribe.update / top.update /
  type.receive.update, read.all) answer from and change the same "messageCategories" (answer_old_message_settings).
- HTTP  the message subscribe settings (MessageListProxy.getMsgSetting / MsgSetupProxy.msgSetUpNew)
  answer from and change the account's kept categories and types (msg_settings_of, answer_msg_setup).
- HTTP  a category's message list (dsm.pop.jm.msg.center.MsgBoxListFacade.getMsgList) answers a page of
  the state file's "messages" of the category; the shop news ("shop_msg") start from made-up news
  (answer_msg_list).
- HTTP  the notices' rings (MsgRingSetupJsfService.get/setAndroidMsgRingConfig) answer from and change the
  account's kept rings (answer_ring_config); the reminder settings' guides start from made-up steps (answer_guidance).
- HTTP  the push period (JdPushJsfService.getJdpushTime / setJdpushTime) answers and keeps each account's
  start and end (answer_push_time).
- HTTP  the order messages of a category (MessageListProxy.getMsgListForPage) answer ten at a time after
  a msgId from the account's kept messages (made up once for "order"); MessageReadProxy.msgSingleReadNew
  and MessageReadFacade.messageBatchRead mark them read (answer_order_messages, answer_order_read).
- HTTP  the web cookie login (LoginService.getPtKey): passport.reqJumpToken gives a signed-in pin a
  one-time token and the page that takes it; GET /jump?wjmpkey=TOKEN&to=URL answers 302 to URL with
  the pin's login cookies (answer_jump_token, answer_jump).
- HTTP  the chat page's pins: a plugin's pin of an account and a customer's encrypted pin, made on
  first ask and kept (answer_pin_alias).
- HTTP  the login's last step, the signed-in account's base info (dsm.jm.user.service.UserLocaleProvider.
  getUserBaseInfo), for the pin of the request's Cookie (answer_user_base_info).
- HTTP  the shop info screen's calls (its groups, logo and name changes left, brief, logo and name
  updates), from the account's kept shop (answer_shop_management); an /api upload's answer carries the
  kept file's path.
- HTTP  the workbench module's calls: the shop-info routing of the signed-in account
  (answer_account_routing), the plugin badges (dsm.jmapp.reddot.RedDotProvider.*, answer_red_dot) and
  the marketing calendar (answer_calendar).
- HTTP  the picture-master processing flow: POST /picturemaster/upload (multipart) keeps a picture
  and answers its URL and size; POST /picturemaster/process {"kind": white|scene|logo, "urls": [..],
  "logo": URL} processes kept pictures into new kept files, one result (url, width, height) each
  (answer_picture_process; with Pillow, Debian's python3-pil, the white or scene background and the
  logo are drawn, without it a result is the picture as sent).
- HTTP  the violation screens' open-gateway calls (jm.illegal.*: counts, the shop's and a query
  node's violation lists, a violation's detail, confirming one) answer from the violations kept
  under STATE["illegal"] (answer_illegal); the appeal form's (jm.illegal.appeal.*: types, a violation's
  appeal, sending one) from STATE["appeals"] (answer_appeal).
- HTTP  the promotion screens' open-gateway calls (jm.{Unit,Gift,Suit,Order}Promotion{Read,Write}Service.*:
  counts, list pages, a promotion's parts and goods, pausing/resuming; the wares' first image and
  stock; a coupon's products) answer from the promotions, wares, coupons and SKUs kept under
  STATE["promotion"] (answer_promotion).
- HTTP  the React Native module list's upgrade call (jingdong.jm.rn.module.upgrade) answers from the
  modules kept under STATE["rn_modules"], with the url of a module's package under files/ (answer_rn_module).
- HTTP  the service market tab's floors (dsm.jm.mobile.plugin.query{FloorInfo,SearchFloorContent,*FloorContent},
  dsm.appbff.remoting.home.queryServiceCaseFloorContent) answer from the catalogue kept under STATE["market"]
  (answer_market; the discovery floor a page as asked).
- HTTP  the older workbench's shop notice card (dsm.jm.appData.shopNotify.getShopNotifyModules /
  sortShopNotify / updShopNotifyDisplay) answers from and changes the notice modules kept under
  STATE["shopNotifyModules"] (answer_old_shop_notify).
- HTTP  the identity verification's policy config (POST /api/v1/config/queryConfig, JSON with appName,
  appAuthorityKey, businessId and extra.token): each request is kept under STATE["identity_configs"]
  by its token; a request without app, business or token answers code 1001; a token kept in
  STATE["identity_risk"] (token: prompt) answers 1183 (the device is refused) with that prompt; any other code 0
  with the policy: the account (extra.userId) and the verification SDK's settings, those kept under
  STATE["identity_policies"] by businessId, else a still check (sdk_face_identify_strategy "1") that
  times out after 10 s and allows one retry (answer_identity_config). A kept policy with a
  "verificationSdk" key is whole: its verificationSdk, faceSdk (an action check's face_action_rules and
  action timeouts), faceSdkDowngraded and faceDazzleSdk (the colourful check's colours) sections go as kept.
- HTTP  the bank card scanner's config (POST /api/v2/config/queryConfig, the SDK's request JSON): kept under
  STATE["bankcard_configs"] by businessId; without appName, appAuthorityKey, businessId or extra.token it answers
  1001, else 0 with the detector thresholds and scan settings kept under STATE["bankcard_policies"] by businessId
  (keys "algo" and "sdk"), else defaults (answer_bankcard_config).
- HTTP  the feedback SDK's service (POST /feedbackConfig, /feedbackImage, /feedbackSubmit, /feedbackReply,
  /feedbackHistories, /feedbackStatistics, /feedbackReplies; form fields, the picture as multipart): the page's config
  made once and kept, the pictures kept as files, the feedbacks and replies kept under STATE["feedbacks"] and
  listed per user (answer_feedback).
- HTTP  the no-feel face check's verify request (POST /f/securityAutoIdauth, JSON with token and faceData
  ["SFF#<md5 of the base64 text>:jdin:1.0:<base64 frame>", ...]): each request is kept under
  STATE["identity_verifies"] by token; no token or no face answers 1001, a face datum whose hash does
  not match its data 1002, else 0 with a verifyId derived from the token and the face (answer_face_verify).
  Its record uploads while it detects (POST /f/uploadVerifyRecord) are kept under
  STATE["identity_records"] by token; so are the face check's liveness images after it passed (final true).
- HTTP  the device certificate (POST /mobilecert/sm/apply; answer_mobile_cert): each request kept by username,
  the accepted PKCS#10 request issued back as the certificate; its error reports (POST /mobilecert/report) kept.
- HTTP  the risk SDK's device token (POST /tk.json; answer_risk_token): one token per device, kept.
- HTTP  the security SDK's HTTP DNS server (GET /dns; answer_http_dns), switches, DNS speed reports, anti-brush
  data and file uploads (/securesdk/degrade, /up/httpdns, /aar2/getJS, /uploadfile; answer_security_sdk).
- HTTP  the NFC ID card check's card service (JSON POST; answer_nfc_card_info, answer_nfc_images):
  /f/nfc/queryAllAuthInfo {token, sessionId, reqId, ...} answers the card that the reader read under reqId
  (STATE["nfc_cards"][reqId], made up once and kept when the reader's card is not there) with a verifyId
  derived from the token and reqId, and keeps the read under STATE["nfc_sessions"][sessionId]; no token or
  reqId answers 1001. /f/nfc/uploadIdCardImage {token, sessionId, faceImage, emblemImage} (Base64 JPEGs)
  keeps the pictures under STATE["nfc_images"][token] and answers 0 with the read's verifyId; no token
  1001, a session that read no card 1002, pictures that are missing or not Base64 1003.
- HTTP  the ID card OCR flow's confirm page (JSON POST {data: Base64 of the request JSON, appName,
  appAuthorityKey, businessId}; answer_idcard_confirm, answer_idcard_face_auth): /f/aksSaveModifiedOcrInfo
  keeps the confirmed card (idCard_Name, idCard_No, ... of the token) under STATE["idcard_confirms"][token]
  and answers 0 with a verifyId; no data or token answers 1001, a card without a name or whose number's
  check digit is wrong 1002 (showMessage says why). /f/aksAutoIdAuth (the flow's identity check) answers 0
  with a verifyId when the token confirmed that name and number before, else 1160 (promptMsg); no token 1001.
- HTTP  the face check's comparison (POST /f/idAuth, JSON with pin and faceData ["SFF#<sha384 of the
  data>:jdcn:3.0:<base64 frame>:ios"]): each request is kept under STATE["identity_face_checks"] by pin;
  no pin answers 1001, a face datum whose hash does not match its data 1002, else 0 with a token
  derived from the pin and the face data (answer_face_auth).
- HTTP  the chat SDK's color gateway (POST HOST?functionId=ddGetImageSpaceInfo|ddGetVideoSpaceInfo, form
  with body = JSON {pin, type, bizParam: {type, data}}): the media space of the pin kept under
  STATE["media_space"][pin] (zone, directories, images, video types, videos; made up once when first
  asked): directories of a parent, images of a directory or by name, a page at a time, video types,
  videos of some types or by name, a video's play address. An unknown type or a body without one
  answers code "1" (answer_media_space).
- HTTP  the h5 offline-package engine's reports on the color gateway (POST HOST?functionId=h5StatisticReport, form
  with body = JSON {h5_app_id, package_version, publish_type, report_type 1 start / 2 result, pin, uuid, ...}):
  each report is kept under STATE["h5_offline_reports"][h5_app_id]; a body without h5_app_id answers code "1",
  else code "0" with how many reports that package has (answer_h5_report).
- HTTP  the h5 offline-package engine's update check (functionId h5BusinessLatest, body = JSON {business_info:
  [{h5_app_id, package_version}], pin, ...}): the published packages kept under STATE["h5_offline_packages"] (made
  up once: h5shop 1.0.0, a zip in files/ holding h5.jm.local/h5shop/index.html), each with its address and its
  SHA256withRSA signature (Base64) by the key whose public half the app's manifest names (rsa_pub_key), and the
  update periods; the asking app's installed versions are kept under STATE["h5_offline_installed"][pin]
  (answer_h5_latest).
- HTTP  the auto-translation's requests (functionId multilingual_translation_pro, body = JSON {pin, clientInfo:
  {sourceLanguage, targetLanguage}, translationSourceVOS: [{uuid, sourceText}]}): each text is translated word by
  word from a small Chinese-English glossary (what it does not know stays as it is), kept under
  STATE["translations"][target][text] and answered as {data: [{uuid, targetText}]}; an item without text is skipped,
  a body without translationSourceVOS answers code "1" (answer_translation).
- HTTP  the chat's customer-service settings on the color gateway (POST HOST?functionId=ddGetWaiterSettings|
  ddSetWaiterSettings|getWaiterSettings|setWaitersOfflineSync, form with body = JSON): each pin's settings are
  kept under STATE["waiter_settings"][pin][settingCode] = {"isShow": true, "isOpen": bool} (a setting never set
  is shown and off); a get answers the asked codes, a set keeps them (setWaitersOfflineSync for each of its
  waiters) and answers each result; a body without pin answers code "1" (answer_waiter_settings).
- HTTP  the chat's auto-reply settings on the color gateway (functionId=queryVenderAutoReply|updateVenderAutoReply|
  queryCsAutoReply|updateCsAutoReply|isMasterPin|queryWelcomeMsgTemplate|setTeamFlag): the shop's replies (venderId, else pin,
  else the device's uuid) and each customer-service account's replies are kept under STATE["auto_replies"]
  ("vender:<id>" / "cs:<id>": {autoReplyList: [{id, messageType, content, enableFlag, nums}]}, made up once); an
  update of the shop changes the reply of its replyId (an unknown id answers code "1"), one of an account the reply
  of its messageType; setTeamFlag keeps the shop's teamFlag (its enableFlag, 1 the team's replies); isMasterPin is false for a sub-account (a pin with ":"); the welcome templates are made up
  once under STATE["welcome_templates"] (answer_auto_reply).
- HTTP  the chat's orders of a customer on the color gateway (functionId=halleyOrderList|halleyOrderDetail|canApply, form
  with body = JSON {customer, page, pageSize} / {orderId, ...}): a page of the shop's kept orders (oldest first, with
  totalSize) and an order's detail (consignee, products); an unknown order answers code 1; canApply ({orderId}) answers
  {code, message}: code 1 for a shipped or finished order, 0 for another, 2 for an unknown one (answer_chat_orders).
- HTTP  the chat's related questions on the color gateway (functionId=queryVenderFaqList|insertVenderFaq|
  deleteVenderFaq|updateVenderFaq|queryCsFaqSelection|updateCsFaqSelection|updateVenderFaqConfig, form with body =
  JSON {pin, ...}): the shop's questions (STATE["faqs"] by the main account, two made up once) and each account's
  chosen ids (STATE["faq_selected"]), answered under "body"; a body without pin answers subCode 1 (answer_faq).
- HTTP  the chat's quick phrases on the color gateway (functionId=shortcut_web_api: the account's phrase groups and,
  as quickreplys, their phrases;
  shortcut_api with action /sp/addgroup: a new group, /sp/deletesp: a phrase removed, /sp/getDefaultPhase: the
  template groups [{groupName, sps}] made up once under STATE["phrase_templates"], /sp/maddsp: the phrases of `json`
  added to `groupid`, /sp/updategroup: `groupid` renamed `groupName`, /sp/delgroup: `groupid` removed; form with body = JSON {pin, ...}): the groups are kept under STATE["phrases"][pin] (one made
  up once); success is code 1 (answer_phrases). The older quick-phrase calls, GET /dd/shortcut/api.do (the groups)
  and /dd/shortcut/sp/ACTION.do (addgroup, updategroup, delgroup, addsp, updatesp, deletesp) with the same fields as
  URL parameters, act on the same groups.
- HTTP  the chat's quick-entry bar on the color gateway (functionId=queryShowBadReviewsRecover|sendBadReviewsRecoverCard,
  form with body = JSON {pin, userPin, appId | sid}): the customer's bad reviews of the shop are kept under
  STATE["bad_reviews"] (a list of {shop (the main account), userPin, evaluateId, score, sid, resolved, cards}; empty
  until put into the state file); a review scored 1 or 2 and not resolved shows the recovery entry while no card was
  sent for it (showBadReviewsRecover), and the unresolved one after (unresolvedRecover), with its sid; a card sent
  is kept in the review's cards; no pin or customer, or a card for a customer with no such review, answers code "1"
  (answer_bad_reviews).
- HTTP  the chat's Taro card templates on the color gateway (POST HOST?functionId=getChatTemplates, form with
  body = JSON {pageId, ...}): a page's templates {pageId, timestamp, templates: {key: {style, ddBizId,
  styleProduct: {templateId, moduleName, md5, url}}}}, made up once under STATE["chat_templates"][pageId]; a
  body without pageId answers code "1" (answer_chat_templates).
- HTTP  the chat's conversations on the color gateway (functionId=ptype_chat_session_log, form with body = the
  chat_session_log packet): the packet is asked of the DD chat stand-in (dd_chat_server.py on 127.0.0.1, port
  --dd-chat-port, 8783 by default), which keeps the conversations; its sessions answered as {code: 0, body: {sessions,
  end: 1}}, code "1" when that server does not answer them (answer_chat_session_log).
- HTTP  the chat's organization on the color gateway (functionId=ptype_org_with_update_time, form with body = the
  org_new packet): asked of the DD chat stand-in as ptype_chat_session_log is, which keeps the account's organization;
  a packet whose aid that server did not give (the IM chat's sign-in) is asked there after an auth with that aid, so
  the IM account gets its shop's organization too; answered as its org_new {code: 0, type: org_new, body: the
  organization}, code "1" when that server does not answer it (answer_org_with_update_time); the colleagues' names are
  kept (STATE["org_names"]) for their contact cards (answer_jnos_cards).
- HTTP  the chat's history on the color gateway (functionId=queryLastLogs, form with body = JSON {uid {pin, app}, customer,
  cAppId, aid, startTimeStamp, num, reverse}; queryBatchLastLogs, body {uid, customer, cAppId, aid, filters: [{msgId,
  mid}]}): the conversation of the account and the customer asked of the DD chat stand-in as a pull (as
  ptype_chat_session_log is); answered {code: 0, subCode: 0, data: the kept chat_message packets}, the last num before
  startTimeStamp (when not 0), newest first when reverse, or those of the filters' msgIds or mids; code 1 when that
  server does not answer (answer_chat_history).
- HTTP  the IM chat's 加入黑名单 on the color gateway (functionId=submitRiskReport, body = JSON {pin, appid, aid,
  reportHandleWay dispose_mark_add_… / dispose_mark_del_…, reportContentList: ["{user, appId}"]}): passed as a
  black_list packet to the IM chat stand-in (im_chat_server.py on 127.0.0.1, port --im-chat-port, 8782 by
  default), which keeps the account's black list and pushes the event to its socket; answered code "0" subCode
  "0" once it has, code "1" when it does not (answer_risk_report).
- HTTP  the chat's reception scenes on the color gateway (functionId=getIntelligentSwitchList|setIntelligentSwitch,
  form with body = JSON {pin, settings}): each pin's AI sales switches {settingCode, settingName, settingImageUrl,
  settingImageWidth, settingImageHeight, settings: {isShow, isOpen}} are made up once (all on) under
  STATE["ai_sales_switches"][pin]; a get answers them, a set keeps each given isOpen and answers [{settingCode,
  resultCode: 0, resultMsg}] (resultCode 1 for a code the pin does not have); no pin answers code "1"
  (answer_ai_sales_switches).
- HTTP  the chat's welcome messages on the color gateway (functionId=welcomeMessageIndex|welcomeMessageQuery|
  welcomeMessageSave|saveMarketingTemplate, form with body = JSON {pin, ...}): the shop's messages (by the main
  account, the pin before ":"; one of each welcomeType PRE_SALE, AFTER_SALE, OFF_LINE made up once, the first two
  on) are kept under STATE["welcome_messages"] as [{id, venderId, welcomeType, messageType, enableFlag, welcomeTitle,
  content, faqIds, marketingTemplate}]; the index answers how many of each type are on, a query ({type} 1, 2, 3)
  the messages of that type with their faqs (the shop's questions of faqIds), a save ({id} or welcomeType and
  messageType: content, enableFlag, faqIds, marketingTemplate) and a template save ({welcomeMessageId} or
  welcomeType: templateParam, enableFlag) change that message and answer its welcomeMessageId; a save without
  content or a body without pin answers code "1"; isMasterPin is the auto-reply one (answer_welcome).
- HTTP  the chat's coupons on the color gateway (functionId=shopActiveCouponList|authSendCoupons|sendCoupons|
  batchCheckCoupon|batchObtainCoupon, form with body = JSON; the shop is the main account of the body's waiter or
  the Cookie's pin): the shop's coupons are kept under STATE["coupons"][shop] (two made up once), each with the
  customers it was sent to; shopActiveCouponList {page, pageSize} answers a page of those not expired, newest
  first, as {code: 200, result}; authSendCoupons answers hasAuth 1; sendCoupons {quota, discount, validity 1 (60
  minutes) / 2 (today), customer, bindType 1 shop / 2 goods with sku} makes a coupon, keeps it sent to the
  customer and answers {code 0, subCode 0, batchId, beginTime, endTime} (code 1 with msg for a field that is
  missing or wrong); batchCheckCoupon and batchObtainCoupon {userPin (DES, Base64), couponInfos: [{id,
  ruleIdEncrypt, encryptedKeyEncrypt}]} answer each coupon's pass; an obtain sends it to the customer, and a coupon
  the customer got before, an expired or unknown one is refused with a msg (answer_coupons).
- HTTP  the chat's 商品推荐 on the color gateway (functionId=halleyProductPage|shopGoodsForPage|halleyProductSearch|
  queryBottomLevel|inviteCartCheck|inviteCart, form with body = JSON): the shop's wares on sale (STATE["wares"]) as
  products {pid, spuId, name, price3, stock, url, saleAttributes}: the recommended lists asked and the shop's pages,
  a search by the keyword's words in the title (or its sku; no hit answers an empty list), a spu's skus, whether
  skus can go to the cart, and a cart invitation kept under STATE["cart_invites"] (answer_products).
- HTTP  the chat's goods card on the color gateway (functionId=ddSoaRequest, body ptype product.getProduct2 with pid):
  the kept ware of that sku as a product under result (code 1 with no result for an unknown one; answer_product_card).
- HTTP  the chat's 举报 on the color gateway (functionId=checkDdBlackAndAssault|queryRiskReportBusinessList|
  queryRiskReportInfo, and submitRiskReport without reportHandleWay; form with body = JSON): the check ({waiter,
  customer, type}) answers {can, forceCan: true, tip}: a block (type 1) may, a report (type 2) may while the waiter has
  no report of the customer kept (else the tip names its time); the report types [{businessCode, businessName}] and
  the report notice {title, content}; a report ({pin, businessCode, businessType, reportContentList: [customer],
  extendMap {remark, tel, msgIds, userAppId, ...}}) of one of those types with a remark is kept under
  STATE["chat_reports"] and answered as ReportHelper.parseResult reads it: {code: 200, data {traceId, reportTime,
  riskReportDetailList [{code: 200, reportContent: the customer}]}}, else code 1 with the message (answer_chat_report).
- HTTP  the chat's 发票 on the color gateway (functionId=queryInvoiceBtnShow|commonSendCard, form with body = JSON
  {pin, aid, appName, customer (DES, encryptNew "true"), orderId | cardType, cardParam {orderId, sid}}): a kept order
  (kept_orders) that is finished allows the invitation to invoice (btnType 1, invitation_invoice), another is refused
  ({btnType: null, show: 0, hoverText: why}); an unknown order answers code "1". A card of a kind the order allows is
  passed as a chat_message (with the account's aid; a template2 magic card, nativeId 66666666, data {cardType, orderId,
  tplData: its header and order}) to the DD chat stand-in, which keeps it in the
  conversation with the customer and sends it to both; answered {result: true, text}, {result: false} for another
  kind, code "1" when that server does not take it (answer_invoice).
- HTTP  the chat's to-dos on the color gateway (functionId=waiterGetTodoTypeTree|waiterCreateTodo|waiterModifyTodo|
  waiterTodoList|waiterTodoNum|waiterGetRecentTodo|waiterGetRecentTodoStatus|waiterGetTodoDetail|waiterProcessTodo|
  waiterCancelTodo, form with body = JSON {pin, ...} as TodoRepo writes it): a made-up category tree of two primaries
  with two secondaries each ({code, name, children: [{code, name, processTemplate}]}); the to-dos kept per main account
  under STATE["todos"] ({id, todoTypeCode, todoTypeName "【primary】secondary", processTemplate, deadlineTime (the
  deadlineTime sent, else now + deadlineOffset minutes), remark, orderIds, assigneePin, creatorPin, customerPin,
  customerAppId, sessionVenderId, waiterAppId, venderId, todoItemStatus PENDING_PROCESS|COMPLETED|CANCELLED,
  processResult, ...}, overdueStatus 0/1 (due within the hour)/2 worked out when answered); the list by scopeType (1
  assigned to the pin, 2 created by it, 3 the shop), todoItemStatus (3/20/10), todoTypeCode, deadlineTimeEnd,
  overdueStatus and keyword, newest first, a page of {total, list, pageNum, pageSize, pages, hasNextPage, ...}; the
  pin's counts by status {PENDING_PROCESS, COMPLETED, CANCELLED}; a customer's newest pending to-do (data null when
  none) and each listed customer's pending one's status; process and cancel change a pending to-do (COMPLETED with
  its processResult, CANCELLED); an unknown todoItemId answers code "1" 待办不存在, a to-do no longer pending 待办已处理,
  an unknown category 待办类型不存在 (answer_todos).
- HTTP  the chat's team phrases and custom emojis on the color gateway (form with body = JSON {pin, ...}):
  queryVenderQR answers the shop's team phrase groups with their phrases (sps), queryVenderQrWithTime the same as
  {groupList, replyList, updateType: 1}, kept under STATE["team_phrases"] by the main account (two groups made up
  once), the same for every account of the shop; getAllEmojiDetailList answers the account's custom emoji groups
  [{pin, groupId, groupName, groupOrder, version, emojis: [{pin, emojiId, emojiUrl, md5, emojiOrder, ...}]}] kept under
  STATE["custom_emojis"][pin] (one group with two emojis made up once, their pictures small PNGs in files/);
  updateEmojiGroup (method addGroup, delGroup, updateGroupName, updateGroupOrder) and updateEmoji (addEmoji,
  addEmojiList, delEmoji, delEmojiList, updateEmojiOrder) change them (success code 1; an emoji not kept answers
  code 5, an unknown group code 0); getLittleEmojis ({uid: {pin}}) answers the account's small emoji pack {url,
  hdUrl}, a served PNG made once (code "0"); no pin answers code "1" / 0 (answer_team_emoji).
- HTTP  the landscape live room's service (POST /live/liveParameter|liveInfo|latestPrize|startPrize?liveId=..&token=..):
  the room's stream, state and prize draw, made up once per room under STATE["live"] (answer_live).
"""
import argparse
import base64
import hashlib
import io
import json
import os
import re
import socket
import socketserver
import threading
import time
import uuid
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

LOCK = threading.Lock()
STATE = {"calls": {}, "subjects": {}, "accounts": {}, "frames": []}
STATE_FILE = None
FILES_DIR = None
HTTP_PORT = 8780  # the HTTP port (--http-port), which the answers that name this server's own addresses use
MAX_ACCOUNTS_PER_PHONE = 5  # accounts one phone may open
WRITE = re.compile(r"(save|set|update|add|submit|report|upload|create|edit|bind|modify)", re.I)


def save_state():
    """Writes the state beside its file and moves it in place, so a reader never sees half a file."""
    if STATE_FILE:
        with open(STATE_FILE + ".tmp", "w") as f:
            json.dump(STATE, f, ensure_ascii=False)
        os.replace(STATE_FILE + ".tmp", STATE_FILE)


def subject(api):
    """dsm.shop.config.save -> 'shop.config'; the verb part is dropped, so reads find writes."""
    parts = [p for p in re.split(r"[.\-_/]", api) if p]
    kept = [p for p in parts if not WRITE.search(p) and not re.match(
        r"(get|query|list|fetch|check|load|find|search|dsm|jm|api)", p, re.I)]
    return ".".join(kept) or api


def unpack_body(raw):
    text = raw.decode("utf-8", "replace") if raw else ""
    if not text:
        return None
    try:
        return json.loads(text)
    except ValueError:
        try:  # the crypto stand-in's packing: Base64 of {"body": "<json>"}
            inner = json.loads(base64.urlsafe_b64decode(text + "=" * (-len(text) % 4)))
            return json.loads(inner.get("body") or "null")
        except Exception:
            return text


def answer_register(step, body):
    """The sign-in SDK's register steps (api passport.register.STEP); called under LOCK. Codes
    (SMS or voice) are made here and kept under STATE["codes"] (the state file shows them); an
    account opens once its code checks, and is signed in: the answer carries its pin and a2."""
    body = body if isinstance(body, dict) else {}
    codes = STATE.setdefault("codes", {})
    accounts = STATE["accounts"]

    def per_phone(phone):
        return sum(1 for acc in accounts.values() if acc.get("phone") == phone)

    def open_account(name, phone, password):
        if not name or name in accounts:
            return 1, "账号已存在", None
        acc = accounts[name] = {"pin": name, "nickName": name, "phone": phone,
                                "password": hashlib.sha1(password.encode()).hexdigest(),
                                "a2": hashlib.sha1((name + str(time.time())).encode()).hexdigest()}
        return 200, "success", {"pin": acc["pin"], "a2": acc["a2"]}

    if step == "checkUserName":
        name = str(body.get("userName") or "")
        return (1, "账号已存在", None) if name in accounts else (200, "success", {})
    if step == "checkPhoneNum":
        status = 1 if per_phone(str(body.get("phone"))) >= MAX_ACCOUNTS_PER_PHONE else 0
        return 200, "success", {"strVal": json.dumps({"registerStatus": status})}
    if step == "oneKeyCheckPhoneNum":
        token = uuid.uuid4().hex
        codes[token] = {"phone": "carrier:" + str(body.get("accessToken")), "code": ""}
        status = 1 if per_phone(codes[token]["phone"]) >= MAX_ACCOUNTS_PER_PHONE else 0
        return 200, "success", {"companyRegistResult": {"token": token, "jsonStr": json.dumps({"registerStatus": status})}}
    if step in ("getMessageCode", "getVoiceSms"):
        key = str(body.get("phone") or body.get("token") or "")
        codes[key] = dict(codes.get(key, {}), code="%06d" % (uuid.uuid4().int % 1000000))
        return 200, "success", {"intVal": 60}
    if step in ("checkMsg", "checkVoiceSms"):
        key = str(body.get("phone") or body.get("token") or "")
        if not codes.get(key, {}).get("code") or codes[key]["code"] != str(body.get("code")):
            return 2, "验证码错误", None
        codes[key]["checked"] = True
        if step == "checkVoiceSms":
            return 200, "success", {}
        return open_account(str(body.get("userName") or ""), key, str(body.get("password") or ""))
    if step == "oneKeySetPassword":
        entry = codes.get(str(body.get("token")), {})
        return open_account(str(body.get("userName") or ""), entry.get("phone", ""), str(body.get("password") or ""))
    return 200, "success", {}  # companyRegister, oneKeyCheckRisk: no further rule here


def phone_of(acc):
    """The phone an account keeps: the register's, else one made once at its first sign-in, in turn
    13800000001, 13800000002, ... (so on fresh data the first account, e.g. shop_a, has 13800000001)."""
    return acc.setdefault("phone", "138%08d" % (1 + sum(1 for a in STATE["accounts"].values() if a.get("phone"))))


def answer_company_login(step, body):
    """The sign-in SDK's phone code sign-in (api passport.companyLogin.STEP); called under LOCK.
    getMessageCode makes a code for a phone that accounts keep (STATE["codes"][phone]["code"], as the
    register's; code 7 for a phone without one) with a ticket and the resend time; checkMessageCode
    takes the kept code and ticket (else 2 验证码错误) and answers the phone's accounts (the JSON that
    the account list reads) with a token kept under STATE["phoneLoginTokens"]; loginWithName signs the
    chosen account of the token's phone in (its pin and a2, as passport.login gives them).
    oneKeyAccountList answers the accounts of the carrier token's phone (the register keeps it as
    "carrier:TOKEN") the same way; the ID-card ways (countryAuth, countryAuthBind) need the
    网络身份认证 app's service, which the stand-in has not: refused."""
    body = body if isinstance(body, dict) else {}
    codes = STATE.setdefault("codes", {})
    accounts = STATE["accounts"]

    def of_phone(phone):
        return [a for a in accounts.values() if a.get("a2") and phone_of(a) == phone]

    def account_list(phone):
        token = uuid.uuid4().hex
        STATE.setdefault("phoneLoginTokens", {})[token] = phone
        return 200, "success", {"companyLoginResult": {"token": token, "jsonStr": json.dumps(
            [{"pin": a["pin"], "identityStatus": 230, "identities": [
                {"belongType": 200, "belongBizId": kept_shop(None, a["pin"])["shopId"],
                 "belongBizName": kept_shop(None, a["pin"])["shopName"]}]} for a in of_phone(phone)],
            ensure_ascii=False)}}

    phone = str(body.get("phone") or "")
    if step == "getMessageCode":
        if not of_phone(phone):
            return 7, "当前手机号暂未开店", None
        ticket = uuid.uuid4().hex
        codes[phone] = dict(codes.get(phone, {}), code="%06d" % (uuid.uuid4().int % 1000000), ticket=ticket)
        return 200, "success", {"intVal": 60, "companyLoginResult": {"token": ticket, "jsonStr": ""}}
    if step == "checkMessageCode":
        kept = codes.get(phone, {})
        if not kept.get("code") or kept["code"] != str(body.get("code")) or kept.get("ticket") != body.get("ticket"):
            return 2, "验证码错误", None
        if not of_phone(phone):
            return 7, "当前手机号暂未开店", None
        return account_list(phone)
    if step == "oneKeyAccountList":
        return account_list("carrier:" + str(body.get("accessToken")))
    if step == "loginWithName":
        phone = STATE.get("phoneLoginTokens", {}).get(str(body.get("token")))
        acc = accounts.get(str(body.get("loginName") or ""))
        if phone is None or acc is None or acc not in of_phone(phone):
            return 3, "登录信息已失效，请重新获取验证码", None
        return 200, "success", {"pin": acc["pin"], "a2": acc["a2"]}
    return 1, "网络身份认证不可用", None  # countryAuth, countryAuthBind


# The media screens' calls: those answered {"rc":200,"rv":...} and those answered {"code":0,...}.
MEDIA_RC = {"musicList", "musicListV2", "checkMusic", "checkMusicV2", "reportMusicData", "getTagList",
            "getContentByTagId", "getFollowVideoByCate3Id", "getTagStatusInfo", "getGiftCoverTemplateList",
            "arvrQueryTemplateList", "arvrQueryTemplateDetail"}
MEDIA_CODE = {"vd_api_geticonbyappid", "vd_api_geticonbyappidrestheme", "vd_api_getIconSwitch",
              "vd_api_getfontstyle"}


def page_of(items, page, size):
    page, size = max(int(page or 1), 1), max(int(size or 10), 1)
    return items[(page - 1) * size:page * size], page, size


def answer_media(api, body):
    """A media call's answer from the library STATE["media"] and the call's body; under LOCK."""
    body = body if isinstance(body, dict) else {}
    lib = STATE.setdefault("media", {})
    if api in MEDIA_CODE:
        appid = str(body.get("appid") or "")
        if api == "vd_api_geticonbyappid":  # the groups of a kind (resType 1 decals, 2 filters)
            groups = lib.get("iconGroups", {}).get(appid, {}).get(str(body.get("resType")), [])
            return {"code": 0, "data": [{"id": g.get("id"), "name": g.get("name")} for g in groups]}
        if api == "vd_api_geticonbyappidrestheme":  # the items of one group (theme = group id)
            groups = lib.get("iconGroups", {}).get(appid, {}).get(str(body.get("resType")), [])
            items = next((g.get("items", []) for g in groups if str(g.get("id")) == str(body.get("theme"))), [])
            return {"code": 0, "data": items}
        if api == "vd_api_getIconSwitch":
            return {"code": 0, "data": lib.get("switches", {}).get(appid, {})}
        fonts = lib.get("fonts", {})
        return {"code": 0, "fontList": fonts.get("fontList", []), "styleList": fonts.get("styleList", [])}
    if api in ("musicList", "musicListV2"):
        return {"rc": 200, "rv": lib.get("music", [])}
    if api in ("checkMusic", "checkMusicV2"):  # the asked ids that the library still holds
        known = {str(m.get("musicId")) for g in lib.get("music", []) for m in g.get("groupItem", [])}
        asked = [i for i in str(body.get("musicIds") or "").split(",") if i]
        return {"rc": 200, "rv": ",".join(i for i in asked if i in known)}
    if api == "reportMusicData":
        use = lib.setdefault("musicUse", {}).setdefault(str(body.get("item_id")), {"plays": 0})
        use["plays"] += 1
        use["lastDuration"] = body.get("duration_of_play")
        return {"rc": 200, "rv": use}
    if api == "getTagList":
        tags = [t for t in lib.get("tags", []) if str(t.get("tag_type", "1")) == str(body.get("type", "1"))]
        return {"rc": 200, "rv": tags}
    if api == "getContentByTagId":
        props = [p for p in lib.get("props", []) if str(p.get("tag_id")) == str(body.get("tag_id"))]
        return {"rc": 200, "rv": page_of(props, body.get("current_page"), body.get("page_size"))[0]}
    if api == "getTagStatusInfo":
        has_tags = any(True for _ in lib.get("tags", []))
        return {"rc": 200, "rv": {"tag_status": "1" if has_tags else "0",
                                  "beauty_status": str(lib.get("beautyStatus", "1"))}}
    if api == "getFollowVideoByCate3Id":
        videos = [v for v in lib.get("followVideos", []) if str(v.get("cate3_id")) == str(body.get("cate3_id"))]
        chunk, page, size = page_of(videos, body.get("current_page"), body.get("page_size"))
        return {"rc": 200, "rv": {"total_size": len(videos), "current_page": page, "page_size": size,
                                  "sum_page": (len(videos) + size - 1) // size, "list": chunk}}
    if api in ("arvrQueryTemplateList", "getGiftCoverTemplateList"):
        templates = [t for t in lib.get("templates", []) if not body.get("type") or t.get("type", "VIDEO") == body.get("type")]
        chunk = page_of(templates, body.get("page"), min(int(body.get("size") or 10), 1000))[0]
        return {"rc": 200, "rv": {"list": [{k: t.get(k) for k in ("templateId", "name", "coverUrl")} for t in chunk]}}
    template = next((t for t in lib.get("templates", []) if str(t.get("templateId")) == str(body.get("templateId"))), None)
    if template is None:
        return {"rc": 404, "msg": "no such template"}
    return {"rc": 200, "rv": template.get("project", template)}
SHOP_DATA_API = "dsm.jm.data.szShopData."


def answer_shop_data(verb, body):
    """The shop's data items (the workbench's shop data settings): modules of indicators, each shown
    or hidden and in a sort order that the app sets. getSzMobileShopData answers them,
    updShopDataDisplay ({"request": {"indicator", "status"}}) shows or hides one, sortShopData
    ({"request": {"infoIds": [...]}}) numbers the given ones in that order; both answer true when
    they changed something. The first read starts from a made-up shop (one item has no display
    flag, which the app counts as shown)."""
    shop = STATE.setdefault("shopData", {
        "displayRedPoint": False, "slide": True, "shopName": "demo shop", "updateTime": "",
        "modules": [
            {"moduleId": "trade", "moduleTitle": "交易", "moduleSort": 1, "infos": [
                {"indicator": "payAmount", "name": "成交金额", "display": True, "sort": 1, "displayNewLogo": False,
                 "moneySymbol": 1, "todayValue": "12860.50", "yesterdayValue": "+12.5%", "yesterdayValueType": 1, "yestSign": 1},
                {"indicator": "payOrders", "name": "成交单量", "display": True, "sort": 2, "displayNewLogo": False,
                 "todayValue": "128", "yesterdayValue": "-3.0%", "yesterdayValueType": 1, "yestSign": 2},
                {"indicator": "visitors", "name": "访客数", "display": False, "sort": 3, "displayNewLogo": True,
                 "todayValue": "3560", "yesterdayValue": "+1.2%", "yesterdayValueType": 2, "yestSign": 1}]},
            {"moduleId": "service", "moduleTitle": "服务", "moduleSort": 2, "infos": [
                {"indicator": "goodRate", "name": "好评率", "sort": 4, "displayNewLogo": False, "todayValue": "98.6%"},
                {"indicator": "refundRate", "name": "退款率", "display": False, "sort": 5, "displayNewLogo": False,
                 "todayValue": "0.8%"}]}],
        # the data floor's "all operation data" entry
        "jumpAgreement": {"api": "openUrl", "param": "{\"url\":\"http://127.0.0.1:8780/data/shop\"}"}})
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    infos = [i for m in shop["modules"] for i in m.get("infos", [])]
    if verb == "updShopDataDisplay":
        hit = [i for i in infos if i["indicator"] == req.get("indicator")]
        for i in hit:
            i["display"] = bool(req.get("status"))
        return bool(hit)
    if verb == "sortShopData":
        ids = [str(x) for x in (req.get("infoIds") or [])]
        hit = [i for i in infos if i["indicator"] in ids]
        for i in hit:
            i["sort"] = ids.index(i["indicator"]) + 1
        return bool(hit)
    return shop


JZT_PROMOTION_API = "dsm.jm.data.service.jzt.JztPromotionService"


def answer_jzt_promotion(body):
    """The home data floor's promotion tab (cbench VCDirectMixFloor, PromotionDataRepository): the
    shop's paid-promotion (JZT) account. Its balance is what was paid in less what the campaigns
    spent; each campaign is a module of items (cost, clicks, orders, order amount and ROI = amount /
    cost). Made up on the first read (two campaigns), kept; a state without campaigns answers
    display false (the floor then shows its empty state)."""
    jzt = STATE.setdefault("jzt", {"paidIn": "20000.00", "campaigns": [
        {"name": "京东快车", "cost": "1234.50", "clicks": 3210, "orders": 56, "amount": "8800.00"},
        {"name": "京东展位", "cost": "800.00", "clicks": 1500, "orders": 12, "amount": "2400.00"}]})
    campaigns = jzt.get("campaigns") or []
    spent = sum(float(c["cost"]) for c in campaigns)
    modules = []
    for c in campaigns:
        cost = float(c["cost"])
        roi = "%.2f" % (float(c["amount"]) / cost) if cost else "-"
        modules.append({"name": c["name"], "api": "openUrl", "param": '{"url":"http://127.0.0.1:8780/jzt"}',
                        "display": True, "items": [
                            {"name": "花费", "value": "%.2f" % cost, "key": "cost", "moneySymbol": 1},
                            {"name": "点击量", "value": str(c["clicks"]), "key": "clicks"},
                            {"name": "成交订单", "value": str(c["orders"]), "key": "orders"},
                            {"name": "成交金额", "value": "%.2f" % float(c["amount"]), "key": "amount", "moneySymbol": 1},
                            {"name": "ROI", "value": roi, "key": "roi"}]})
    return {"display": bool(campaigns), "name": "京准通", "value": "¥%.2f" % (float(jzt["paidIn"]) - spent),
            "moduleDesc": "", "modules": modules,
            "jumpAgreement": {"api": "openUrl", "param": '{"url":"http://127.0.0.1:8780/jzt"}'}}


PLUGIN_LIST_API = "dsm.jmapp.plugin.MobilePluginInfoJsfService.getBizNodeInfoList"
PLUGIN_SORT_API = "dsm.jm.mobile.plugin.sortBizNodeList"


IM_PLUGIN_LIST_API = "dsm.jm.mobile.plugin.getImPlugin"
IM_PLUGIN_DEFAULT_API = "dsm.jm.mobile.plugin.defImPlugin"
IM_PLUGIN_START_API = "dsm.jm.mobile.plugin.doImPlugin"
NATIVE_IM_PLUGINS = {"PL_REC": "30002", "PL_COUPON": "30001", "PL_ORDER": "30000"}  # the chat's own screens


def answer_im_plugins(api, body):
    """The chat's plug-ins of an account (the chat plug-in settings, JMChatPluginSettingActivity): the list call
    ({"param": {"subPin"}}) answers the categories [{categoryCode, categoryName, iconUrl, sortIndex, imPluginList:
    [{pluginCode, pluginName, iconUrl, isDefault 1/0, checkOrder (1 ordered, 3 expired), pluginLabel}]}]; the
    default call ({"param": {categoryCode, pluginCode, subPin}}) keeps that plug-in as its category's default
    for the account and answers true (an unknown category or plug-in answers false). The socket's cmd 20003
    (answer_tcp_im_plugin_default) keeps a default the same way. The start call (doImPlugin, the chat's + board:
    {"param": {subPin, categoryCode, isAuthorize}}) answers {protocol: the biz command openUrl to this server's
    page of the category's default plug-in for the account (mutual_page imPlugin), serviceType "0"}; an unknown
    category answers no data. The chat's own plug-ins answer instead the protocol {command openddNativePlugin, info
    its screen's code}: 咚咚商品推荐 (PL_REC) 30002, 咚咚优惠券 (PL_COUPON) 30001, 咚咚核对订单 (PL_ORDER) 30000."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    if api == IM_PLUGIN_DEFAULT_API:
        return set_im_plugin_default(str(param.get("subPin") or ""), str(param.get("categoryCode") or ""),
                                     str(param.get("pluginCode") or ""))
    defaults = STATE.setdefault("imPluginDefaults", {}).get(str(param.get("subPin") or ""), {})
    if api == IM_PLUGIN_START_API:
        from urllib.parse import urlencode
        cat = next((c for c in im_plugin_catalogue() if c["categoryCode"] == param.get("categoryCode")), None)
        if cat is None:
            return None
        page = {"category": cat["categoryCode"], "plugin": defaults.get(cat["categoryCode"], cat["plugins"][0]["pluginCode"])}
        if page["plugin"] in NATIVE_IM_PLUGINS:
            return {"protocol": json.dumps({"command": "openddNativePlugin", "info": NATIVE_IM_PLUGINS[page["plugin"]]}),
                    "serviceType": "0"}
        url = "http://127.0.0.1:%d/mutual/imPlugin?%s" % (HTTP_PORT, urlencode({"param": json.dumps(page)}))
        return {"protocol": json.dumps({"command": "openUrl", "url": url}), "serviceType": "0"}
    return [{"categoryCode": c["categoryCode"], "categoryName": c["categoryName"], "iconUrl": "",
             "sortIndex": c["sortIndex"],
             "imPluginList": [dict(p, iconUrl="", isDefault=1 if defaults.get(c["categoryCode"], c["plugins"][0]["pluginCode"])
                                   == p["pluginCode"] else 0) for p in c["plugins"]]} for c in im_plugin_catalogue()]


def im_plugin_catalogue():
    """The chat plug-ins' categories, made up on the first read and kept."""
    def plugin(code, name, check=0, label=0):
        return {"pluginCode": code, "pluginName": name, "checkOrder": check, "pluginLabel": label}
    return STATE.setdefault("imPluginCatalogue", [
        {"categoryCode": "IM_REC", "categoryName": "商品推荐", "sortIndex": 1,
         "plugins": [plugin("PL_REC", "咚咚商品推荐", 1, 1), plugin("PL_GOODS", "商品助手")]},
        {"categoryCode": "IM_COUPON", "categoryName": "优惠券", "sortIndex": 2,
         "plugins": [plugin("PL_COUPON", "咚咚优惠券", 1, 1), plugin("PL_BARGAIN", "议价助手")]},
        {"categoryCode": "IM_ORDER", "categoryName": "核对订单", "sortIndex": 3,
         "plugins": [plugin("PL_ORDER", "咚咚核对订单", 1), plugin("PL_ORDER_HELP", "订单助手", 3)]}])


def set_im_plugin_default(sub_pin, category, plugin):
    """Keeps plugin as the default of its category for sub_pin; False for an unknown category or plug-in."""
    cat = next((c for c in im_plugin_catalogue() if c["categoryCode"] == category), None)
    if not sub_pin or cat is None or plugin not in [p["pluginCode"] for p in cat["plugins"]]:
        return False
    STATE.setdefault("imPluginDefaults", {}).setdefault(sub_pin, {})[category] = plugin
    save_state()
    return True


def answer_tcp_im_plugin_default(body):
    """cmd 20003, a chat plug-in category's default (SetDefaultImPluginReq {categoryCode 1, pluginCode 2,
    subPin 3} -> SetDefaultImPluginResp {code 1: 1 kept, 2 refused; desc 2})."""
    req = parse_message(body)
    text = lambda n: req.get(n, b"").decode("utf-8", "replace")
    with LOCK:
        ok = set_im_plugin_default(text(3), text(1), text(2))
    return build_message({1: 1, 2: "设置成功"} if ok else {1: 2, 2: "设置失败"})


def answer_plugins(api, body):
    """The plugin centre's plugins (biz nodes, type 1), each in a category and shown in "my plugins"
    (display) or not. The list call answers {"bizNodeList", "showRedPoint"}; the sort call
    ({"param": {"serviceCodes": [...]}}) shows exactly the given plugins, in that order, hides the
    rest and answers true. The first read starts from a made-up set (one expired, one unauthorised,
    one a mini program, one whose authority waits on approval task 1001)."""
    def node(i, name, cat, cat_name, cat_index, display, **kw):
        n = {"id": i, "name": name, "serviceName": name, "type": 1, "categoryCode": cat,
             "categoryName": cat_name, "categoryIndex": cat_index, "display": display,
             "displayNewLogo": False, "expireStatus": 0, "remainingDays": 0, "pluginLabel": 0,
             "isAuthority": True, "serviceApi": "", "serviceParam": "", "iconUrl": "", "api": "", "param": ""}
        n.update(kw)
        return n
    nodes = STATE.setdefault("plugins", [
        node("P_ORDER", "订单管理", "trade", "交易", 1, True),
        node("P_SHIP", "打单发货", "trade", "交易", 1, True, displayNewLogo=True),
        node("P_REFUND", "退款审核", "trade", "交易", 1, False, expireStatus=1, remainingDays=0),
        node("P_GOODS", "商品管理", "goods", "商品", 2, True),
        node("P_STOCK", "库存预警", "goods", "商品", 2, False, isAuthority=False),
        node("P_COUPON", "优惠券", "market", "营销", 3, False, pluginLabel=2),
        node("P_MINI", "店铺助手", "market", "营销", 3, True, miniAppKey="demoMiniApp"),
        node("P_DECOR", "店铺装修", "market", "营销", 3, True, isAuthority=False, authTaskId=1001)])
    if api == PLUGIN_SORT_API:
        param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
        codes = [str(c) for c in (param.get("serviceCodes") or [])]
        shown = [n for c in codes for n in nodes if n["id"] == c]
        for n in nodes:
            n["display"] = n in shown
        nodes[:] = shown + [n for n in nodes if n not in shown]
        return True
    return {"bizNodeList": nodes, "showRedPoint": False}


PLUGIN_STARTUP_API = "dsm.jm.mobile.plugin.startupNew"


def answer_plugin_startup(body):
    """How the app starts a plugin of the plugin centre's set ({"param": {"serviceCode", ...}}):
    an authorised plugin opens its page (biz command openUrl), or its mini program when it is one
    (openMiniProgram with its appKey), an unauthorised one asks to confirm the authority
    (openConfirm, info msgAuthority), an expired one shows a tip (openTip). An unknown code answers
    no data (the app reports a failed start)."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    code = str(param.get("serviceCode") or "")
    answer_plugins(PLUGIN_LIST_API, {})  # the plugin set, made on first use
    node = next((n for n in STATE["plugins"] if n["id"] == code), None)
    if node is None:
        return None
    recent = STATE.setdefault("recentPlugins", [])  # kept for getRecentUseBizNodeList, latest first
    recent[:] = [code] + [c for c in recent if c != code]
    if not node.get("isAuthority", True):
        biz = {"command": "openConfirm", "info": "msgAuthority"}
        if node.get("authTaskId"):  # the authority waits on an approval task: the app offers its detail
            biz["task_id"] = node["authTaskId"]
    elif node.get("expireStatus"):
        biz = {"command": "openTip", "tipDesc": node["name"] + "已过期，请续费后使用"}
    elif node.get("miniAppKey"):
        biz = {"command": "openMiniProgram", "appKey": node["miniAppKey"]}
    else:
        biz = {"command": "openUrl", "url": "http://127.0.0.1:8780/plugin/" + code}
    return {"pluginCode": code, "serviceCode": code, "serviceName": node["name"], "serviceType": 0,
            "iconUrl": node.get("iconUrl", ""), "beforeBizType": 0, "beforeBiz": "", "biz": json.dumps(biz)}


RECENT_PLUGINS_API = "dsm.jm.mobile.plugin.getRecentUseBizNodeList"


def answer_recent_plugins():
    """The account's recently used plugins: those of the plugin centre's set that startupNew started,
    latest first, at most eight, each {serviceCode, serviceName, iconUrl}; none before a start."""
    answer_plugins(PLUGIN_LIST_API, {})
    nodes = {n["id"]: n for n in STATE["plugins"]}
    return [{"serviceCode": c, "serviceName": nodes[c]["name"], "iconUrl": nodes[c].get("iconUrl", "")}
            for c in STATE.get("recentPlugins", []) if c in nodes][:8]


PLUGIN_PIN_API = "dsm.jm.mobile.plugin.getPinByPluginCode"
ENCRYPT_PIN_API = "dsm.jm.mobile.plugin.encryptUserPin"


def answer_pin_alias(api, body):
    """The chat page's pins: getPinByPluginCode ({"param": {"subPin", "pluginCode"}}) answers the pin a
    plugin knows that account by, one per account and plugin, made on first ask and kept; encryptUserPin
    ({"param": {"userPin"}}) answers the pin's encrypted form, kept with the pin it stands for. An empty
    pin answers no data."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    if api == PLUGIN_PIN_API:
        pin, plugin = str(param.get("subPin") or ""), str(param.get("pluginCode") or "")
        if not pin:
            return None
        pins = STATE.setdefault("pluginPins", {})
        return {"pin": pins.setdefault(plugin + "/" + pin, plugin + "_" + uuid.uuid4().hex[:12])}
    pin = str(param.get("userPin") or "")
    if not pin:
        return None
    kept = STATE.setdefault("encryptedPins", {})  # encrypted form -> pin
    enc = next((e for e, p in kept.items() if p == pin), None) or uuid.uuid4().hex
    kept[enc] = pin
    return {"encryptPin": enc}


TODO_ITEMS_API = "dsm.jmapp.data.TodoItemsProvider.getTodoItems"


def answer_todo_items(body):
    """The shop's to-do counts (the desktop to-do widget shows the first four): made up for the
    shop the request names (param.belongBizId), kept so that later reads answer the same."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    shop = str(param.get("belongBizId") or "")
    todos = STATE.setdefault("todoItems", {})
    if shop not in todos:
        names = [("waitShip", "待发货"), ("waitPay", "待付款"), ("afterSale", "售后待处理"),
                 ("waitReply", "待回复咨询"), ("lowStock", "库存预警")]
        todos[shop] = [{"itemId": k, "name": n, "value": str(3 * i + 1), "icon": "", "api": "", "param": ""}
                       for i, (k, n) in enumerate(names)]
    return todos[shop]


MUTUAL_LINK_API = "dsm.jm.center.mutuallink."


MUTUAL_LINK_APP_APIS = {"openWeb": "webview/openUrl", "jmTaskList": "ddmodule/openTodoList"}  # older names -> the app's


def mutual_page(api, param):
    """The page this server serves for a mutual-link api that its data hands out and the app has no page
    of its own for: (title, lines) from the kept data the link's param names, None for an api it does
    not know. jmPublishWare the open-a-shop step that publishes; jmSettleFlow/jmSettleList the settle-in
    processes (the one of param.processId, else all) with their nodes; jmTaskDetail the to-do task of
    param.taskId; fundCenter/jmFundsCenter/jmBalance the wallet's amounts; fwAppMyService (我的服务) the service
    market's services; shopStar, shopLevel and windVane the star, level and experience score of the account of
    param.pin (shop_star); searchResult the search hit of param.kind and param.id, searchAllowance the allowance of
    param.id (the search's links, see search_link); sysMessage the kept message of param.category and param.msgId
    (its link, see message_link); imPlugin the chat plug-in param.plugin of category param.category (its link, see
    answer_im_plugins)."""
    if api == "jmPublishWare":
        return "发布商品", ["%s（%s）：%s" % (t["moduleName"], t["moduleTitle"], t["moduleDesc"])
                           for t in answer_shop_tasks(None) if t["api"] == api]
    if api in ("jmSettleFlow", "jmSettleList"):
        answer_work_flows(None)
        flows = [f for f in STATE["workFlows"] if param.get("processId") in (None, f["processId"])]
        return "入驻流程", ["%s：%s" % (f["processName"], " → ".join(
            n + ("（当前）" if i == f["current"] else " ✓" if i < f["current"] else "") for i, n in enumerate(f["nodes"])))
            for f in flows]
    if api == "jmTaskDetail":
        answer_task_home({})
        return "任务详情", ["%s：%s，截止 %s" % (t["taskTitle"], "待处理" if t["needHandle"] else "已处理",
                                             time.strftime("%Y-%m-%d %H:%M", time.localtime(int(t["deadLine"]))))
                            for t in STATE["tasks"] if t["taskId"] == str(param.get("taskId"))]
    if api in ("fundCenter", "jmFundsCenter", "jmBalance"):
        w = answer_wallet(None)
        return "我的钱包", ["总额 %s %s" % (w["walletTotalBalance"], w["currency"]), "可用 %s" % w["walletBalance"],
                            "冻结 %s" % w["walletUnavailableBalance"]]
    if api == "fwAppMyService":
        return "我的服务", ["%s：¥%s，评分 %s，%s人在用" % (f["serviceName"], f["price"], f["score"], f["userCount"])
                            for f in market_catalogue()["services"]]
    if api in ("shopStar", "shopLevel", "windVane") and str(param.get("pin")) in STATE["accounts"]:
        star = shop_star(str(param.get("pin")))
        good = "优秀店铺" if star["star"] >= 5 else "未达优秀店铺"
        if api == "shopLevel":
            return "店铺等级", ["LV%d" % star["level"], "店铺等级每月更新"]
        if api == "shopStar":
            return "店铺星级", ["星级 %.1f" % star["star"], "近30天综合评分", good, "店铺星级每日更新"]
        return "店铺风向标", ["体验分 %.1f" % star["star"], "近30天", good]
    if api == "searchResult":  # a search hit: its kind's name and fields
        kind, (contents, _, _, _) = int(param.get("kind") or 0), search_data()
        hit = next((h for h in contents.get(str(kind), []) if str(h["id"]) == str(param.get("id"))), None)
        labels = {"price": "价格", "users": "使用人数", "statusName": "状态", "stock": "库存", "online": "上架日期",
                  "author": "发布日期" if kind == 4 else "作者", "views": "浏览", "comments": "评论", "content": "内容"}
        return hit and (hit["title"], [n for k, n, _ in SEARCH_KINDS if k == kind] +
                        ["%s：%s" % (labels[k], v) for k, v in hit.items() if k in labels])
    if api == "sysMessage":  # a category's kept message (category_messages): its title, content and time
        m = next((m for m in STATE.get("messages", {}).get(str(param.get("category")), [])
                  if str(m["msgId"]) == str(param.get("msgId"))), None)
        return m and (m["title"], [m.get("content") or "", time.strftime("%Y-%m-%d %H:%M", time.localtime(m["time"] / 1000))])
    if api == "imPlugin":  # a chat plug-in of the account's + board (answer_im_plugins): its name and category
        cat = next((c for c in im_plugin_catalogue() if c["categoryCode"] == param.get("category")), None)
        p = cat and next((p for p in cat["plugins"] if p["pluginCode"] == param.get("plugin")), None)
        return p and (p["pluginName"], [cat["categoryName"]])
    if api == "searchAllowance":  # an allowance the search matched, with its state
        a = next((a for a in search_data()[2] if a["id"] == param.get("id")), None)
        return a and (a["title"], [a["des"], a["msg"], "已领取" if a["claimed"] else "未领取"])
    return None


def answer_mutual_link(verb, body):
    """The mutual-link categories (the workbench's default-plugin setting): each category lists the
    plugins that can serve it and the one the user set as its default. "info" answers them;
    "setting" ({"param": {"mutualLinkUserSettingReq": {"categoryId", "serviceCode"}}}) sets the
    default of a category to one of its plugins and answers 1, else 0. The first read starts from
    made-up categories. "get" ({"param": {"api", "param", "caller", "callback"}}, an api the app has no
    page of its own for) answers where it leads (MutualLinkResponse): an older name of one of the app's
    apis code 1 and the app's routing URI (https://app.example/jmrouter/MODULE/API?param's fields); an api
    of mutual_page code 2 and the URL of its page on this server (GET /mutual/API?param=JSON); any other
    api code 2 and the not-found page's URL."""
    cats = STATE.setdefault("mutualLink", [
        {"categoryId": "print", "categoryName": "打单发货", "defaultDeveloper": "JM_PRINT-1",
         "defaultDeveloperName": "快速打单", "developers": [
            {"serviceCode": "JM_PRINT-1", "serviceName": "快速打单服务", "serviceSimpleName": "快速打单",
             "pluginLabel": 1, "expireStatus": 0, "remainingDays": 0, "routing": "", "fwServiceCode": "", "iconUrl": ""},
            {"serviceCode": "JM_PRINT-2", "serviceName": "批量打单服务", "serviceSimpleName": "批量打单",
             "pluginLabel": 0, "expireStatus": 2, "remainingDays": 5, "routing": "", "fwServiceCode": "", "iconUrl": ""}]},
        {"categoryId": "reply", "categoryName": "客服回复", "defaultDeveloper": "", "defaultDeveloperName": "",
         "developers": [
            {"serviceCode": "JM_REPLY-1", "serviceName": "智能回复服务", "serviceSimpleName": "智能回复",
             "pluginLabel": 3, "expireStatus": 1, "remainingDays": 0, "routing": "", "fwServiceCode": "", "iconUrl": ""}]}])
    if verb == "mutualLinkJMScan":
        return answer_scan(body)
    if verb == "get":
        from urllib.parse import urlencode
        req = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
        api = str(req.get("api") or "")
        try:
            param = json.loads(req.get("param") or "{}")
        except ValueError:
            param = {}
        param = param if isinstance(param, dict) else {}
        answer = {"code": 2, "type": 0, "categoryId": "", "categoryName": "", "developerInfos": [],
                  "routing": "https://router.example/JMRouter/NotFound"}
        if api in MUTUAL_LINK_APP_APIS:
            answer.update(code=1, routing="https://app.example/jmrouter/%s?%s" % (MUTUAL_LINK_APP_APIS[api], urlencode(param)))
        elif mutual_page(api, param) is not None:
            answer["routing"] = "http://127.0.0.1:%d/mutual/%s?%s" % (HTTP_PORT, api, urlencode({"param": json.dumps(param)}))
        return answer
    if verb == "setting":
        param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
        req = param.get("mutualLinkUserSettingReq") or {}
        for c in cats:
            dev = [d for d in c["developers"] if d["serviceCode"] == req.get("serviceCode")]
            if c["categoryId"] == req.get("categoryId") and dev:
                c["defaultDeveloper"], c["defaultDeveloperName"] = dev[0]["serviceCode"], dev[0]["serviceSimpleName"]
                return 1
        return 0
    return cats


def answer_scan(body):
    """The home scan's code ({"param": {"content", "from"}}) sorted to the link that handles it: a
    sign-in code that GET /qr/new gave out (the code itself, or a link with qrid=CODE) opens the
    QR sign-in (qrCodeAuthLogin, {"qrId"}); any other text is shown as it is (scanShowResult,
    {"resultString"}). An empty code gets no link (data null)."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    content = str(param.get("content") or "")
    if not content:
        return None
    qrid = parse_qs(urlparse(content).query).get("qrid", [content])[0]
    if qrid in STATE.get("qr", {}):
        return {"api": "qrCodeAuthLogin", "params": json.dumps({"qrId": qrid})}
    return {"api": "scanShowResult", "params": json.dumps({"resultString": content}, ensure_ascii=False)}


TAB_BAR_API = "dsm.jmapp.tabbar.TabBarConfigService.updateTabBarConfig"


def answer_tab_bar(body):
    """The home screen's bottom bar as the user edited it ({"param": {"dockedTabIds", "expandTabIds",
    "platform", "belongType"}}): kept when the bar holds one to five tab codes, answered true; else
    false and the kept bar stays as it was."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    docked, expand = param.get("dockedTabIds"), param.get("expandTabIds")
    if not isinstance(docked, list) or not isinstance(expand, list) or not 1 <= len(docked) <= 5:
        return False
    STATE["tabBar"] = {"dockedTabIds": docked, "expandTabIds": expand}
    return True


MSG_ALL_READ_API = "dsm.pop.jm.msg.center.jsf.message.MessageReadProxy.msgAllReadNew"
MSG_CATEGORY_API = "dsm.jm.msgbox.MessageBoxFacade.getMessageCategory"
MSG_LIST_API = "dsm.pop.jm.msg.center.MsgBoxListFacade.getMsgList"


def made_message(category, msg):
    """A category's message as it is made: with the time it was made (ms)."""
    return dict(msg, time=int(time.time() * 1000))


def message_link(category, msg):
    """A kept message's link: api openUrl to this server's page of it (mutual_page sysMessage)."""
    from urllib.parse import urlencode
    url = "http://127.0.0.1:%d/mutual/sysMessage?%s" % (HTTP_PORT, urlencode(
        {"param": json.dumps({"category": category, "msgId": msg["msgId"]})}))
    return {"api": "openUrl", "param": json.dumps({"url": url})}


def category_messages(category):
    """The kept messages of a category, newest first (STATE["messages"][category]); the shop news category
    "shop_msg" starts from made-up news, kept; every message read once the app marked all read. A message
    kept without a time (made before messages carried one) gets its time when read."""
    kept = STATE.setdefault("messages", {})
    if category == "shop_msg":
        kept.setdefault(category, [made_message(category, m) for m in (
            {"msgId": "9001", "title": "店铺评分周报已生成", "content": "本周店铺评分4.8", "read": 0},
            {"msgId": "9002", "title": "新品上架审核通过", "content": "3个商品已上架", "read": 0},
            {"msgId": "9003", "title": "店铺装修模板更新", "content": "", "read": 1})])
    msgs = kept.get(category, [])
    for i, m in enumerate(msgs):
        if "time" not in m:
            msgs[i] = made_message(category, m)
    if STATE.get("msgAllRead"):
        for m in msgs:
            m["read"] = 1
    return msgs


def answer_msg_list(body):
    """The message list of a category ({"request": {"param": {"categoryNew", "page", "pageSize"}}}): a page of
    STATE["messages"][category] (a list of {msgId, title, content, read, time, api, param}, the time as
    "yyyy-MM-dd HH:mm:ss"); the shop news category "shop_msg" starts from made-up news, kept; every message
    read once the app marked all read."""
    param = ((body.get("request") or {}).get("param") or {}) if isinstance(body, dict) else {}
    category = param.get("categoryNew") or ""
    msgs = category_messages(category)
    size = int(param.get("pageSize") or 15)
    start = (max(int(param.get("page") or 1), 1) - 1) * size
    return {"messageInfoDataList": [dict(m, categoryNew=category, **message_link(category, m), time=time.strftime(
        "%Y-%m-%d %H:%M:%S", time.localtime(m["time"] / 1000))) for m in msgs[start:start + size]]}


RING_CONFIG_API = "dsm.pop.jm.msg.center.MsgRingSetupJsfService."


def answer_ring_config(verb, body, headers):
    """The notices' rings of the request's Cookie pin (SoundSetRepositoryKT, SettingSoundActivity):
    get(Android)MsgRingConfig answers the kept list of {type 1-4, rington, ringtonSwitch,
    vibrateSwitch}, made up once (each type on, with its own ring); set(Android)MsgRingConfig
    ({"param": {"ringInfos": [...]}}) keeps each given type's entry and answers true."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    rings = STATE.setdefault("rings", {}).setdefault(pin, [
        {"type": t, "rington": r, "ringtonSwitch": 1, "vibrateSwitch": 1}
        for t, r in ((1, "DongDong.wav"), (2, "System.wav"), (3, "Ding.wav"), (4, "zhaoshang.wav"))])
    if verb.startswith("set"):
        param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
        for info in param.get("ringInfos") or []:
            if isinstance(info, dict) and info.get("type") in (1, 2, 3, 4):
                rings[:] = [r for r in rings if r["type"] != info["type"]] + [
                    {k: info.get(k) for k in ("type", "rington", "ringtonSwitch", "vibrateSwitch")}]
        return True
    return rings


PUSH_TIME_API = "dsm.pop.jm.msg.center.JdPushJsfService."


def answer_push_time(verb, body, headers):
    """The push period of the request's Cookie pin (the warn settings' push time row, the sign-in's
    PushSettingRepository.loadPushTime): getJdpushTime answers the kept {startTime, endTime} ("HH:mm"),
    00:00-00:00 (all day) until one is set; setJdpushTime ({"param": {"startTime", "endTime"}}) keeps
    the given pair and answers it."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    kept = STATE.setdefault("push_time", {}).setdefault(pin, {"startTime": "00:00", "endTime": "00:00"})
    if verb == "setJdpushTime":
        param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
        kept.update({k: str(param.get(k) or "00:00") for k in ("startTime", "endTime")})
    return dict(kept)


ORDER_MSG_PAGE_API = "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgListForPage"
ORDER_MSG_READ_API = "dsm.pop.jm.msg.center.jsf.message.MessageReadProxy.msgSingleReadNew"
ORDER_MSG_BATCH_READ_API = "dsm.jm.msgbox.MessageReadFacade.messageBatchRead"


def order_messages_of(pin):
    """The kept order messages of an account (STATE["orderMessages"][pin], category -> list, newest first):
    the "order" category starts from made-up messages of two message types, kept."""
    kept = STATE.setdefault("orderMessages", {}).setdefault(str(pin or ""), {})
    if "order" not in kept:
        def msg(i, msg_type, title, content, read, content_type=0):
            return {"msgId": str(8000 + i), "msgType": msg_type, "msgcategory": "order", "categoryNew": "order",
                    "title": title, "content": content, "read": read, "contentType": content_type,
                    "time": "2026-12-%02d 10:%02d:00" % (16 - i // 4, i % 60), "venderMsgId": "V%d" % (8000 + i)}
        kept["order"] = [msg(i, 1001 if i % 2 else 1002, "新订单提醒" if i % 2 else "退款申请",
                             "订单%d已付款，请尽快发货" % (600000 + i) if i % 2 else "订单%d申请退款" % (600000 + i),
                             1 if i > 6 else 0) for i in range(14, 0, -1)]
    return kept


def answer_order_messages(param):
    """A page of a category's order messages ({"param": {pin, categoryNew, msgId, msgType or msgTypeList}}): the
    ten after the message msgId ("-1" or none: from the newest), of the message types asked (none or 0: every type)."""
    msgs = order_messages_of(param.get("pin")).get(param.get("categoryNew") or "", [])
    types = [str(t) for t in (param.get("msgTypeList") if isinstance(param.get("msgTypeList"), list)
                              else [param.get("msgType")]) if str(t or "0") != "0"]
    if types:
        msgs = [m for m in msgs if str(m["msgType"]) in types]
    after = str(param.get("msgId") or "-1")
    ids = [m["msgId"] for m in msgs]
    start = ids.index(after) + 1 if after in ids else 0
    page = msgs[start:start + 10]
    return {"total": str(len(msgs)), "messageInfoDataList": [dict(m) for m in page]}


def answer_order_read(api, param):
    """Order messages read: one by its msgId (msgSingleReadNew), or a category's (every category's when
    none is named) of the message types msgCodeList (every type when empty) (messageBatchRead). True when
    the messages are known."""
    kept = order_messages_of(param.get("pin"))
    if api == ORDER_MSG_READ_API:
        hit = [m for ms in kept.values() for m in ms if m["msgId"] == str(param.get("msgId"))]
    else:
        codes = [str(c) for c in (param.get("msgCodeList") or []) if str(c) != "0"]
        category = param.get("categoryNew") or ""
        hit = [m for c, ms in kept.items() if not category or c == category for m in ms
               if not codes or str(m["msgType"]) in codes]
    for m in hit:
        m["read"] = 1
    return bool(hit) or api == ORDER_MSG_BATCH_READ_API


def answer_message_categories(param):
    """The message box's categories ({"param": {pin, ...}}): the account's kept categories (msg_settings_of), each
    with its message types, subscribed while one of them is received, and the unread count of its kept messages."""
    return {"messageCategoryDetailDTOList": [
        {"categoryCode": c["categoryNew"], "categoryName": c["name"],
         "unread": sum(1 for m in category_messages(c["categoryNew"]) if not m.get("read")),
         "subscribe": any(t.get("receive") == "1" for t in c["messageSettingDtoList"]),
         "messageTypeDetailDTOList": c["messageSettingDtoList"]} for c in msg_settings_of(param)["messageCategoryDtoList"]]}


MSG_SETTING_API = "dsm.pop.jm.msg.center.jsf.message.MessageListProxy.getMsgSetting"
MSG_SETUP_API = "dsm.pop.jm.msg.center.jsf.setup.MsgSetupProxy.msgSetUpNew"


def msg_settings_of(param):
    """The kept subscribe settings of an account (STATE["msgSettings"][pin]): a settingType and the
    categories, each with its message types; made up on the first read and kept."""
    kept = STATE.setdefault("msgSettings", {})
    pin = str(param.get("pin") or "")
    if pin not in kept:
        def item(cat, msg_type, name, on, fixed=0):
            return {"msgCat": cat, "msgType": msg_type, "msgName": name, "receive": on, "remind": on,
                    "fixReceive": fixed, "defReceive": 1, "crossStore": "0", "redDot": 0, "unread": 0}
        kept[pin] = {"settingType": 1, "catVersion": 0, "messageCategoryDtoList": [
            {"name": "订单消息", "categoryNew": "order", "unread": 0, "messageSettingDtoList": [
                item("order", "order_new", "新订单", "1", 1), item("order", "order_refund", "退款申请", "1")]},
            {"name": "店铺通知", "categoryNew": "shop_msg", "unread": 0, "messageSettingDtoList": [
                item("shop_msg", "shop_score", "店铺评分", "0"), item("shop_msg", "shop_rule", "规则变更", "1")]}]}
    return kept[pin]


def answer_msg_setup(param):
    """A saved subscribe setting (msgSetUpNew, {"param": {pin, settingType, msgType, receive, remind,
    crossStore}}): settingType 1 (recommended) turns on the fixed types and leaves the rest, 2 turns
    every type on, 3 every type off; 0 sets one message type's values. Answers true once kept."""
    settings = msg_settings_of(param)
    mode = int(param.get("settingType") or 0)
    for category in settings["messageCategoryDtoList"]:
        for m in category["messageSettingDtoList"]:
            if mode in (2, 3) or (mode == 1 and m["fixReceive"]):
                m["receive"] = m["remind"] = "1" if mode != 3 else "0"
            elif mode == 0 and m["msgType"] == param.get("msgType"):
                for key in ("receive", "remind", "crossStore"):
                    if param.get(key) not in (None, ""):
                        m[key] = str(param[key])
    if mode:
        settings["settingType"] = mode
    return True


ADVISORY_API = "dsm.jmapp.service.center.VenderAdvisoryJsf.startAdvisory"


def answer_advisory(body):
    """The login-problem feedback: the form ({"param": {questionDesc, telphone, userId, files, ...}})
    is kept in the list of advisories; the answer is the new advisory's id."""
    advisories = STATE.setdefault("advisories", [])
    form = body.get("param") if isinstance(body, dict) else None
    advisory_id = "ADV%d" % (len(advisories) + 1)
    advisories.append({"id": advisory_id, "form": form if isinstance(form, dict) else {}})
    return advisory_id


SURVEY_PULL_API = "dsm.jmSurvey.service.JmSurveyProxy.jmSurveyQuestionPull"
SURVEY_SUBMIT_API = "dsm.jmSurvey.service.JmSurveyProxy.jmSurveyQuestionSubmit"


def answer_survey(api, body):
    """The NPS survey: a pull ({"JmSurveyQuestionRequest": {"npsNodeIdLv1", "npsNodeIdLv2"}}) gets
    a rating question on that node (hasQuestion 1) until an answer for the node was submitted
    ({"submitAnswerRequest": {...}}, kept), then hasQuestion 0. A pull without a first-level node
    gets hasQuestion 0."""
    answers = STATE.setdefault("survey_answers", [])
    if api == SURVEY_SUBMIT_API:
        sub = body.get("submitAnswerRequest") if isinstance(body, dict) else None
        answers.append(sub if isinstance(sub, dict) else {})
        return "ok"
    req = body.get("JmSurveyQuestionRequest") if isinstance(body, dict) else None
    req = req if isinstance(req, dict) else {}
    lv1, lv2 = str(req.get("npsNodeIdLv1") or ""), str(req.get("npsNodeIdLv2") or "")
    done = any(a.get("npsNodeIdLv1") == lv1 and a.get("npsNodeIdLv2") == lv2 for a in answers)
    if not lv1 or done:
        return {"hasQuestion": 0}
    active_id = "NPS-" + lv1 + "-" + lv2
    return {"hasQuestion": 1, "active": {
        "activeId": active_id, "activeName": "满意度调研", "noticeTitle": "邀您评价", "activeType": 0,
        "jmSurveyQuestion": {"questionId": active_id + "-Q1", "activeId": active_id, "questionType": 3,
                             "questionName": "您有多大可能把[nodeName]推荐给其他商家？",
                             "npsNodeName": lv2 or lv1, "npsNodeIdLv1": lv1, "npsNodeIdLv2": lv2,
                             "npsItems": list(range(0, 11))}}}


QA_API = "dsm.jmapp.service.center.QuestionAndAnswerDsmProxy.chosenAnswer"


def answer_questions(body):
    """The workbench's questions-and-answers floor: the chosen questions, each with its first
    answer and counts, a page of them as the query asks ({"questionDsmQuery": {"pageNo",
    "pageSize", "labelIds"}}: questions under any of the comma-separated labels), and the link of
    the full list (param). The first read starts from made-up questions, kept."""
    qa = STATE.setdefault("questions", [
        {"questionId": "Q1", "questionTitle": "如何设置店铺满减活动？", "labelId": "11063", "status": 2,
         "views": "356", "sameQuestions": "12", "respNum": "3",
         "answers": [{"content": "在营销中心选择满减工具，填写规则后提交即可。"}]},
        {"questionId": "Q2", "questionTitle": "订单超时未发货会怎样？", "labelId": "10844", "status": 3,
         "views": "120", "sameQuestions": "5", "respNum": "2",
         "answers": [{"content": "超时未发货会影响店铺评分，请及时发货或联系买家。"}]},
        {"questionId": "Q3", "questionTitle": "怎么修改商品主图？", "labelId": "11063", "status": 1,
         "views": "88", "sameQuestions": "2", "respNum": "1",
         "answers": [{"content": "进入商品管理，编辑商品后更换主图。"}]}])
    q = body.get("questionDsmQuery") if isinstance(body, dict) and isinstance(body.get("questionDsmQuery"), dict) else {}
    labels = [x for x in str(q.get("labelIds") or "").split(",") if x]
    size = int(q.get("pageSize") or 10)
    start = (max(int(q.get("pageNo") or 1), 1) - 1) * size
    hits = [x for x in qa if not labels or x.get("labelId") in labels]
    return {"questionResults": hits[start:start + size], "param": "http://127.0.0.1:8780/qa", "api": QA_API}


SETTLE_IN_API = "dsm.jmapp.ruzhu.RuZhuWorkbenchProvider.getMerchantsResult"


def answer_settle_in(body):
    """The workbench's settle-in floor: the merchant programmes open to the asked belongType
    ({"param": {"belongType"}}; an entry without types is open to all), each with its icon, page
    link, title, tip and click tag. The first read starts from made-up programmes, kept."""
    progs = STATE.setdefault("settleIn", [
        {"icon": "", "url": "http://127.0.0.1:8780/settle/pop", "title": "POP店铺入驻", "content": "0元开店", "tag": "settle_pop", "types": []},
        {"icon": "", "url": "http://127.0.0.1:8780/settle/self", "title": "自营供应商", "content": "品牌直供", "tag": "settle_self", "types": []},
        {"icon": "", "url": "http://127.0.0.1:8780/settle/global", "title": "全球购入驻", "content": "跨境开店", "tag": "settle_global", "types": ["pop"]},
        {"icon": "", "url": "http://127.0.0.1:8780/settle/service", "title": "服务商入驻", "content": "服务市场", "tag": "settle_service", "types": ["isv"]}])
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    kind = str(param.get("belongType") or "")
    return [{k: v for k, v in p.items() if k != "types"} for p in progs if not p["types"] or kind in p["types"]]


OPEN_SHOP_API = "dsm.jmapp.ruzhu.RuZhuWorkbenchProvider.getWantsOpenShop"


def answer_open_shop(body):
    """The workbench's open-a-shop floor: the shop opening offer for the asked belongType
    ({"param": {"belongType"}}): its icon, page link, title, price line and click tag; kept per
    belongType once made."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    kind = str(param.get("belongType") or "")
    offers = STATE.setdefault("openShop", {})
    if kind not in offers:
        offers[kind] = {"icon": "", "url": "http://127.0.0.1:8780/open-shop?type=" + kind,
                        "title": "开店进度：待提交资质", "content": "0元开店，保证金可分期", "tag": "open_shop"}
    return offers[kind]
POSITION_RESOURCE_API = "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId"


def answer_position_resources(body):
    """The C-shop workbench's recommendation floors (JmWaterFlowFloor: position 2 "recommended for
    you", 21 "open-a-shop help"): for each asked position ({"positionParam": {"positionInfoList":
    [{"positionId", "pageParam": {"pageStart", "pageSize"}}]}}, pageStart from 0) a page of its
    resources, each with its title, pictures (icon, picture), source name and the mutual link it
    opens; the new-merchant floors' service sheet (RecommendServiceDialog) also reads each one's button,
    short title and point, its tag (bottomTag: a tool already on) and whether it opens directly (isDirect). The first read makes twelve made-up resources per position, kept."""
    pos = STATE.setdefault("positionResources", {})
    param = body.get("positionParam") if isinstance(body, dict) and isinstance(body.get("positionParam"), dict) else {}
    out = []
    for ask in param.get("positionInfoList") or []:
        pid = str(ask.get("positionId") or "")
        if pid not in pos:
            pos[pid] = [{"resourceId": "%s-%d" % (pid, i), "systemName": "京麦学堂", "buttonName": "立即开启",
                         "sourceCode": "svc%d" % i, "isDirect": i == 1, "bottomTag": "已开启" if i % 4 == 0 else "",
                         "materialInfoVO": {"longTitle": "店铺经营指南第%d讲" % i, "shortTitle": "店铺工具%d" % i,
                                            "pointTitle": "开通后可提升客户运营体验",
                                            "pictureVOList": [{"imageUrl": ""}, {"imageUrl": ""}]},
                         "protocolInfoVO": {"protocolId": "openUrl",
                                            "protocolParam": '{"url":"http://127.0.0.1:8780/learn/%s/%d"}' % (pid, i)}}
                        for i in range(1, 13)]
        page = ask.get("pageParam") or {}
        size = int(page.get("pageSize") or 10)
        start = max(int(page.get("pageStart") or 0), 0) * size
        out.append({"positionId": pid, "resourceVOList": pos[pid][start:start + size]})
    return out


SMART_GROW_FEED_API = "dsm.grow.shop.smallshop.getSmartGrowFeed"


def answer_smart_grow_feed(body):
    """The C-shop home's feed floor (JmFeedFlowFloor): the growth suggestions of a place
    ({"request": {"pageNum" from 1, "pageSize", "data": {"place"}}}), a page of them as
    {"pageNum", "pageSize", "total", "list"}; each has its name, description, source, button, the
    link it opens and its fills (extInfos: 1 a figure with its unit, 2 a coloured text, 3/4 a
    picture). The first read makes 25 made-up suggestions per place, kept."""
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    data = req.get("data") if isinstance(req.get("data"), dict) else {}
    place = str(data.get("place") or "")
    feeds = STATE.setdefault("growFeeds", {})
    if place not in feeds:
        def fills(i):
            if i % 3 == 0:
                return [{"type": 1, "code": "uv", "codeName": "访客数", "value": str(100 + i), "unit": "人"},
                        {"type": 1, "code": "pay", "codeName": "成交额", "value": "%d.50" % (20 * i), "unit": "元"},
                        {"type": 2, "title": "建议", "content": "补充商品主图", "color": "#F0250F"}]
            if i % 3 == 1:
                return [{"type": 4, "value": ""}, {"type": 4, "value": ""}, {"type": 4, "value": ""}]
            return [{"type": 3, "value": ""}]
        feeds[place] = [{"code": "GF-%d" % i, "name": "成长建议%d" % i, "desc": "完成后预计提升店铺曝光" if i % 2 else "",
                         "entryUrl": "http://127.0.0.1:8780/grow/%d" % i, "sourceName": "店铺成长",
                         "buttonName": "去完成", "extInfos": fills(i)} for i in range(1, 26)]
    size = max(int(req.get("pageSize") or 20), 1)
    num = max(int(req.get("pageNum") or 1), 1)
    items = feeds[place]
    return {"pageNum": num, "pageSize": size, "total": str(len(items)),
            "list": items[(num - 1) * size:num * size]}


FEED_DISLIKE_REASONS_API = "dsm.grow.shop.smallshop.getDislikeFeedBacks"
FEED_FEEDBACK_API = "dsm.grow.shop.smallshop.addUserFeedback"


def answer_feed_feedback(api, body):
    """The feed floor's cancel sheet (JmGrowthCancelDialog): the reasons to offer
    ({"request": {"data": place}}), and a feedback ({"request": {"data": {"growFeedCode", "place",
    "feedbackType", "dislikeType"}}}), which is kept; a dislike with a reason (type 7) also drops the
    suggestion from that place's feed (answer_smart_grow_feed), a plain report (type 2) is only kept."""
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    if api == FEED_DISLIKE_REASONS_API:
        return [{"id": 1, "name": "不感兴趣", "iconUrl": ""}, {"id": 2, "name": "已经完成", "iconUrl": ""},
                {"id": 3, "name": "重复推荐", "iconUrl": ""}]
    data = req.get("data") if isinstance(req.get("data"), dict) else {}
    code, place = str(data.get("growFeedCode") or ""), str(data.get("place") or "")
    if not code:
        return False
    STATE.setdefault("feedFeedback", []).append(dict(data))
    if data.get("feedbackType") == 7:
        feeds = STATE.setdefault("growFeeds", {})
        feeds[place] = [f for f in feeds.get(place, []) if f.get("code") != code]
    return True


LIVE_REPORT_REASONS_API = "dsm.xue.course.feedbackService.reasons.m"
LIVE_REPORT_API = "dsm.xue.course.feedbackService.feedbackLive.m"


def answer_live_report(api, body):
    """The live room's report form (LiveReportActivity): the reasons to offer (kept, made up on the
    first ask) as [{"text"}], and a report ({"feedbackDTO": {"reason", "phone", "bizType", "bizId",
    "email", "screenshot"?}}), kept in liveReports when its reason is one of those reasons and it
    names a phone and a show; else false."""
    reasons = STATE.setdefault("liveReportReasons", ["违法违规", "色情低俗", "虚假宣传", "侵犯权益", "其他"])
    if api == LIVE_REPORT_REASONS_API:
        return [{"text": r} for r in reasons]
    dto = body.get("feedbackDTO") if isinstance(body, dict) and isinstance(body.get("feedbackDTO"), dict) else {}
    if dto.get("reason") not in reasons or not dto.get("phone") or not dto.get("bizId"):
        return False
    STATE.setdefault("liveReports", []).append(dict(dto))
    return True


COURSE_COMMENTS_API = "dsm.xue.course.course.commentService.list.m"
COURSE_COMMENT_API = "dsm.xue.course.course.commentService.comment.m"


def answer_course_comments(api, body, headers):
    """The learning centre's course comments (LearnerCenterPlayComment), kept per course in courseComments
    (three made up on a course's first ask, the first with four replies): a page
    ({"query": {"courseId", "courseType", "pageNum", "pageSize"}}) newest first as {"totalPage", "pageSize",
    "pageNum", "totalCount", "list": [{"commentId", "courseId", "content", "nickName", "photo", "commentTime",
    "subList": [{"commenter": {"name"}, "replyTo": {"name"}, "content", "commentTime"}]}]}; a comment
    ({"dto": {"courseId", "courseType", "courseName", "content"}}) by the pin of the request's Cookie, kept
    at the top; an empty one or one without a course is refused (false)."""
    kept = STATE.setdefault("courseComments", {})
    now = int(time.time() * 1000)
    if api == COURSE_COMMENT_API:
        dto = body.get("dto") if isinstance(body, dict) and isinstance(body.get("dto"), dict) else {}
        course, content = str(dto.get("courseId") or ""), str(dto.get("content") or "").strip()
        if not course or course == "0" or not content:
            return False
        cookie = (headers or {}).get("Cookie") or ""
        pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "") or "学员"
        comments = kept.setdefault(course, [])
        comments.insert(0, {"commentId": "CC%d" % (now % 10 ** 9), "courseId": int(course), "content": content,
                            "nickName": pin, "photo": "", "commentTime": str(now),
                            "courseType": dto.get("courseType"), "subList": []})
        return True
    query = body.get("query") if isinstance(body, dict) and isinstance(body.get("query"), dict) else {}
    course = str(query.get("courseId") or "")
    if course not in kept:
        replies = [{"commenter": {"name": "讲师"}, "replyTo": {"name": "店长小王"}, "content": "回复%d：按节奏备货" % i,
                    "commentTime": str(now - i * 60000)} for i in range(1, 5)]
        kept[course] = [{"commentId": "CC%s-%d" % (course, i), "courseId": int(course or 0), "content": text,
                         "nickName": name, "photo": "", "commentTime": str(now - i * 3600000),
                         "subList": replies if i == 1 else []}
                        for i, (name, text) in enumerate([("店长小王", "讲得很清楚，收获很多"),
                                                          ("运营小李", "备货节奏这部分很实用"),
                                                          ("客服小张", "希望多讲讲售后")], 1)]
    comments = kept[course]
    size = max(int(query.get("pageSize") or 10), 1)
    num = max(int(query.get("pageNum") or 1), 1)
    return {"totalPage": (len(comments) + size - 1) // size, "pageSize": size, "pageNum": num,
            "totalCount": len(comments), "list": comments[(num - 1) * size:num * size]}


SHORT_VIDEO_PAGE_API = "dsm.content.resource.CourseViewApi.getCoursePageInfo"
SHORT_VIDEO_BEHAVIOR_APIS = ("dsm.content.resource.CourseBehaviorApi.browseCourse",
                             "dsm.content.resource.CourseBehaviorApi.likeCourse",
                             "dsm.content.resource.CourseBehaviorApi.unLikeCourse",
                             "dsm.content.resource.CourseBehaviorApi.reportPlayInfo")


def answer_short_videos(api, body):
    """The learning centre's short videos (MediaVideoListActivity). A page ({"request": {"currentPage", "courseId"
    or "browseCourseId", "userType", ...}}) as {"currentPage", "pageSize" 5, "list": [CoursePageInfo: courseId,
    courseName, lectureName, lecturePicUrl, videoUrl, videoWidth, videoHeight, likeCount, isLike, courseSign,
    isShowButton, buttonName, jumpUrl, businessType, courseType, status]} from the kept videos ("shortVideos",
    twelve made up on first ask), the asked course first on page 1; an empty list past the last page. Browsing
    ({"request": {"courseId", "businessType"}}) counts a view, liking and no longer liking change the kept like
    and its count (false when that changes nothing), a play report ({"request": {"courseId", "beginTime",
    "endTime"}}) is kept in "shortVideoPlays"; an unknown course is refused (false)."""
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    videos = STATE.setdefault("shortVideos", [
        {"courseId": str(8000 + i), "courseName": name, "lectureName": lecturer, "lecturePicUrl": "",
         "videoUrl": "http://127.0.0.1:%d/files/short-%d.mp4" % (HTTP_PORT, 8000 + i), "videoWidth": 720,
         "videoHeight": 1280, "likeCount": 10 * i, "isLike": False, "viewCount": 0, "courseSign": i % 2,
         "isShowButton": i % 3 == 1, "buttonName": "去报名", "jumpUrl": "https://example.invalid/course/%d" % (8000 + i),
         "businessType": 1, "courseType": 12, "status": 1}
        for i, (name, lecturer) in enumerate([("一分钟看懂店铺评分", "王老师"), ("主图怎么拍更吸睛", "李老师"),
                                              ("标题关键词三步法", "张老师"), ("大促前的库存检查", "王老师"),
                                              ("客服话术小技巧", "赵老师"), ("短视频带货入门", "李老师"),
                                              ("新品冷启动", "张老师"), ("复购券怎么发", "赵老师"),
                                              ("评价管理", "王老师"), ("直播间布置", "李老师"),
                                              ("物流时效提升", "张老师"), ("售后退款处理", "赵老师")], 1)])
    course = str(req.get("courseId") or req.get("browseCourseId") or "")
    if api == SHORT_VIDEO_PAGE_API:
        page = max(int(req.get("currentPage") or 1), 1)
        ordered = sorted(videos, key=lambda v: v["courseId"] != course)
        return {"currentPage": page, "pageSize": 5, "list": ordered[(page - 1) * 5:page * 5]}
    video = next((v for v in videos if v["courseId"] == course), None)
    if video is None:
        return False
    if api == SHORT_VIDEO_BEHAVIOR_APIS[0]:
        video["viewCount"] += 1
    elif api in SHORT_VIDEO_BEHAVIOR_APIS[1:3]:
        like = api == SHORT_VIDEO_BEHAVIOR_APIS[1]
        if video["isLike"] == like:
            return False
        video["isLike"] = like
        video["likeCount"] += 1 if like else -1
    else:
        STATE.setdefault("shortVideoPlays", []).append(
            {"courseId": course, "beginTime": req.get("beginTime"), "endTime": req.get("endTime")})
    return True


COURSE_QUERY_API = "dsm.xue.course.XueVideoProcessServiceRemote.queryByIdAppNew"
COURSE_FOLLOW_APIS = ("dsm.xue.course.userService.isFollow.m", "dsm.xue.course.userService.follow.m",
                      "dsm.xue.course.userService.unfollow.m")


def answer_course(api, body, headers):
    """The learning centre's course player (LearnerCenterPlayActivity): a course ({"ondemandCourseQuery":
    {"courseId", "userType", "pin", "platform"}}) as BizcollOndemandCourseBean (bizCode 200, the course's name,
    lecturer, plays, description and its sections "pericopeList" [{videoId, pericopeName, videoLength (seconds),
    videoUrl, isCurrentVideo}], the first current), made up on a course's first ask and kept in "courses"; an
    unknown course number (not above 0) answers bizCode 404. Whether the request's pin (Cookie) collected a course
    ({"query": {"courseType", "courseId"}}), collecting it ({"dto": {"courseType", "courseId"}}) and no longer
    ({"dto": {"courseTypes": [..], "courseIds": [..]}}) answer from and change "courseFollows"; collecting a
    collected course, or dropping one that is not, changes nothing and answers false."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    if api == COURSE_QUERY_API:
        query = body.get("ondemandCourseQuery") if isinstance(body, dict) else None
        course = str((query or {}).get("courseId") or "")
        if not course.isdigit() or int(course) <= 0:
            return {"bizCode": 404, "bizMsg": "课程不存在"}
        kept = STATE.setdefault("courses", {})
        if course not in kept:
            n = int(course)
            kept[course] = {"bizCode": 200, "bizMsg": "", "courseId": course, "courseType": 0,
                            "courseName": "店铺运营课 %d：备货与上新" % n, "lecturerName": "王老师", "teacherUrl": "",
                            "courseCoverUrl": "", "playCount": str(100 + n % 900), "modified": int(time.time() * 1000),
                            "courseDesc": "<p>从备货节奏到上新节点，一节课讲清楚。</p>", "videoId": "V%s-1" % course,
                            "videoUrl": "http://127.0.0.1:%d/files/course-%s-1.mp4" % (HTTP_PORT, course),
                            "shareUrl": "", "shareTitle": "", "shareContent": "", "isShowButton": False,
                            "pericopeList": [{"videoId": "V%s-%d" % (course, i), "pericopeName": name,
                                              "videoLength": seconds, "isCurrentVideo": i == 1, "lastPlayTime": "0",
                                              "videoUrl": "http://127.0.0.1:%d/files/course-%s-%d.mp4" % (HTTP_PORT, course, i)}
                                             for i, (name, seconds) in enumerate([("第一节 备货节奏", 720),
                                                                                  ("第二节 上新节点", 540),
                                                                                  ("第三节 复盘", 420)], 1)]}
        return kept[course]
    follows = STATE.setdefault("courseFollows", {}).setdefault(pin or "-", [])
    if api == COURSE_FOLLOW_APIS[0]:
        query = body.get("query") if isinstance(body, dict) and isinstance(body.get("query"), dict) else {}
        return str(query.get("courseId") or "") in follows
    dto = body.get("dto") if isinstance(body, dict) and isinstance(body.get("dto"), dict) else {}
    if api == COURSE_FOLLOW_APIS[1]:
        course = str(dto.get("courseId") or "")
        if not course or course == "0" or course in follows:
            return False
        follows.append(course)
        return True
    dropped = [str(c) for c in dto.get("courseIds") or [] if str(c) in follows]
    for course in dropped:
        follows.remove(course)
    return bool(dropped)


COURSE_SATISFY_STATS_API = "dsm.xue.course.courseService.statisticsOfSatisfy.m"
COURSE_SATISFY_API = "dsm.xue.course.courseService.satisfy.m"
SATISFY_KEYS = ["surveyVerySatisfy", "surveySatisfy", "surveyGeneral", "surveyDiscontent", "surveyVeryDiscontent"]


def answer_course_satisfy(api, body):
    """The learning centre's course detail (LearnerCenterPlayDetailFragment): a course's satisfaction counts
    ({"query": {"courseType", "courseId"}}) as {"surveyVerySatisfy", "surveySatisfy", "surveyGeneral",
    "surveyDiscontent", "surveyVeryDiscontent"} (texts), kept per course in courseSatisfy (made up on a course's
    first ask); a score ({"dto": {"courseId", "courseType", "satisfyType" 0 very satisfied .. 4 very discontent,
    "reason", "courseName"}}) counts in them and is kept in courseSatisfyScores; one without a course, with
    another score, or of 3 or 4 without a reason is refused (false)."""
    kept = STATE.setdefault("courseSatisfy", {})
    key = "query" if api == COURSE_SATISFY_STATS_API else "dto"
    dto = body.get(key) if isinstance(body, dict) and isinstance(body.get(key), dict) else {}
    course = str(dto.get("courseId") or "")
    if not course or course == "0":
        return None if api == COURSE_SATISFY_STATS_API else False
    counts = kept.setdefault(course, [12, 5, 2, 1, 0])
    if api == COURSE_SATISFY_STATS_API:
        return {k: str(n) for k, n in zip(SATISFY_KEYS, counts)}
    score = dto.get("satisfyType")
    if score not in range(5) or (score >= 3 and not str(dto.get("reason") or "").strip()):
        return False
    counts[score] += 1
    STATE.setdefault("courseSatisfyScores", []).append(dict(dto))
    return True


MTT_REPORT_REASONS_API = "dsm.mtt.content.MttCommentJsfService.queryReportReasonList"
MTT_REPORT_API = "dsm.mtt.content.MttCommentJsfService.commentReport"


def answer_mtt_report(api, body):
    """The video detail's report sheet (view/MttReportSelectView): the reasons to offer (kept in mttReportReasons,
    made up on the first ask) as a list of texts, and a report ({"serviceaNoArticleCommentsReport":
    {"reportContent", "articleId"?, "commentId"?, "reviewerName"?}, "sourceType"}), kept in mttReports when its
    reason is one of those and it names an article or a comment; else false."""
    reasons = STATE.setdefault("mttReportReasons", ["违法违规", "色情低俗", "虚假宣传", "侵犯权益", "其他"])
    if api == MTT_REPORT_REASONS_API:
        return reasons
    item = body.get("serviceaNoArticleCommentsReport") if isinstance(body, dict) else None
    item = item if isinstance(item, dict) else {}
    if item.get("reportContent") not in reasons or not (item.get("articleId") or item.get("commentId")):
        return False
    STATE.setdefault("mttReports", []).append(dict(item, sourceType=body.get("sourceType")))
    return True

GUIDE_NOTICE_API = "dsm.jmNotice.service.guideNoticeService.getGuideNotice"


def answer_guide_notice(body):
    """The C-shop home's publish-goods / bind-card floor (WorkPublishGoodsBindCardFloor): the guide
    notices of a shop ({"guideParam": {"venderId", "guideType", ...}}): the business guide card, the
    publish-goods notice with its two tabs (publish without stock; publish with stock, whose
    recommended services open a list) and the bind-card notice. Kept per shop (made up on first
    read); the floor shows whichever notices are shown."""
    param = body.get("guideParam") if isinstance(body, dict) and isinstance(body.get("guideParam"), dict) else {}
    shop = str(param.get("venderId") or "")
    notices = STATE.setdefault("guideNotices", {})
    if shop not in notices:
        def ware(code, name):
            return {"btnText": "去使用", "content": name, "noticeInfo": name + "，一键发布商品", "api": "openUrl",
                    "param": '{"url":"http://127.0.0.1:8780/publish/%s"}' % code, "iconUrl": "",
                    "fwPositionId": "P-" + code, "pluginCode": code}
        notices[shop] = {
            "show": True,
            "businessNotice": {"show": True, "content": "完成店铺装修，提升进店转化", "btnText": "去装修",
                               "guideLink": "http://127.0.0.1:8780/guide/decorate", "noticeType": "1"},
            "productNotice": {"show": True, "productNoticeTabs": [
                {"tabName": "无货发品", "content": "无货发品", "noticeInfo": "选品库一键铺货", "btnText": "去铺货",
                 "mark": "1", "api": "openUrl", "param": '{"url":"http://127.0.0.1:8780/publish/nostock"}',
                 "infoList": []},
                {"tabName": "有货发品", "content": "有货发品", "noticeInfo": "上传自有商品", "btnText": "去发布",
                 "mark": "0", "api": "openUrl", "param": '{"url":"http://127.0.0.1:8780/publish/stock"}',
                 "infoList": [{"pluginCode": "JM_PUBLISH_TOOL", "content": "发品助手"}],
                 "shopPublishWare": ware("SHOP_PUBLISH", "商家后台发布"),
                 "isvPublishWare": [ware("ISV_1", "发品助手"), ware("ISV_2", "批量上新")]}]},
            "cardNotice": {"show": True, "content": "绑定结算银行卡", "noticeInfo": "绑卡后才能提现货款",
                           "btnText": "去绑卡", "api": "openUrl", "param": '{"url":"http://127.0.0.1:8780/bindcard"}'}}
    kept = notices[shop]
    kind = str(param.get("guideType") or "")
    if kind in ("1", "2"):
        # The older workbench's guide floor (JmBindCardAndPublishGoodsFloor) asks for one notice by
        # guideType (1 publish goods, 2 bind card) and reads it flat, its type in noticeType.
        notice = kept["cardNotice"] if kind == "2" else dict(kept["productNotice"], **(kept["productNotice"].get("productNoticeTabs") or [{}])[0])
        return {"show": bool(kept.get("show") and notice.get("show", True)), "noticeType": kind,
                "content": notice.get("content", ""), "noticeInfo": notice.get("noticeInfo", ""),
                "btnText": notice.get("btnText", ""), "api": notice.get("api", ""), "param": notice.get("param", ""),
                "iconUrl": notice.get("iconUrl", "")}
    return kept


FINANCE_PRODUCT_API = "dsm.finance.customerInterview.UserProductFacadeService.getProductDisplayInfo"


def answer_finance_products(body):
    """The C-shop workbench's finance service floor: the loan offer shown to the account on the
    asked scene ({"param1": {"scene", "channel", ...}}), its page config (title, official icon,
    lines, credit limit and unit, bubble, button and its page). Made up once per scene, kept; an
    offer edited in the state file without a limit or a link is one the floor leaves out."""
    param = body.get("param1") if isinstance(body, dict) and isinstance(body.get("param1"), dict) else {}
    offers = STATE.setdefault("financeProducts", {})
    scene = str(param.get("scene") or "")
    if scene not in offers:
        offers[scene] = {"mainCopy": "京东经营贷", "officialIcon": "", "firstText": "最高可借",
                         "fallbackCreditLimit": "200,000", "firstUnit": "元", "subTitle": "日利率低至0.02%",
                         "bubbleButton": "新客专享", "buttonLabel": "去借款",
                         "jumpUrlH5": "http://127.0.0.1:8780/finance/loan?scene=" + scene}
    return [{"pageConfigMap": offers[scene]}]



WALLET_API = "dsm.point.center.bff.service.wallet.getWalletBalanceData"
LOAN_API = "dsm.point.center.bff.service.getLoanAmount"


def answer_wallet(body):
    """The C-shop workbench's funds floor (cbench FinanceCenterFloor): the shop wallet's total,
    balance and frozen amounts and their currency; needAuth until the account has authorised the
    wallet ("auth" in the kept entry; the floor then masks the amounts and sends the user to the
    pay centre). The total is balance + frozen. Made up on the first read (authorised), kept."""
    w = STATE.setdefault("wallet", {"auth": True, "balance": "8600.50", "frozen": "1200.00", "currency": "CNY"})
    total = "%.2f" % (float(w["balance"]) + float(w["frozen"]))
    return {"needAuth": not w["auth"], "walletTotalBalance": total, "walletBalance": w["balance"],
            "walletUnavailableBalance": w["frozen"], "currency": w["currency"]}


def answer_loan(body):
    """The funds floor's loan card: the loan offer shown to the account ({"request": {"showWhere"}}),
    its title, limit, rates (the line rate shown struck through beside the year rate), bubble,
    button and the page it opens. Made up on the first read, kept; an offer edited in the state file
    without a title, limit or button is one the floor leaves out."""
    return STATE.setdefault("loan", {
        "productCode": "JD_BIZ_LOAN", "mainTitle": "京东经营贷", "quotaSymbol": "¥", "quota": "200,000",
        "subTitle": "年化利率低至", "yearRate": "7", "lineRate": "10", "bubbleBenefit": "新客专享",
        "buttonText": "去借款", "h5JumpUrl": "http://127.0.0.1:8780/finance/loan?from=funds",
        "openStatus": 1, "quotaStatus": "NORMAL", "openFloatFlag": "0", "floatUrl": "", "officialIcon": ""})


OPPORTUNITY_API = "dsm.grow.shop.api.adviceAppService.getJmHomePageAdvice"


def answer_opportunities(body):
    """The C-shop workbench's opportunity floor: the account's business opportunities (goods
    that sell well where the shop has none: JD heat, supply/demand ratio, recommendation tag and
    the actions find supply / publish / contact the buyer / open the category), its goods to
    operate (price and service stars, 7-day exposure and page views, links to improve them) and
    the links of both full lists. Made up on the first read, kept; either list may be emptied in
    the state file (the floor then shows only the other one)."""
    def link(code, name, url, disabled=False):
        return {"code": code, "urlName": name, "url": url, "disabled": disabled}
    base = "http://127.0.0.1:8780/opportunity/"
    page = STATE.setdefault("opportunities", {
        "opportunityStyleList": [
            {"id": "OP%d" % i, "name": name, "imageUrls": [""], "marketTag": tag, "supportType": "平台扶持",
             "recTagType": i, "recTag": rec, "recSourceType": "hot", "salerErp": "buyer%d" % i,
             "jdHeat": {"showValue": heat, "unit": "万"}, "supplyDemandRatio": {"showValue": ratio, "unit": ""},
             "showDetailLink": link("detail", "详情", base + "OP%d" % i),
             "operationLinks": [link("findSupply", "找货源", base + "OP%d/supply" % i),
                                link("contactSaler", "联系采销", "")],
             "trackingPoint": {"touchStoneExpIds": ["exp-1"]}}
            for i, (name, tag, rec, heat, ratio) in enumerate([
                ("便携榨汁杯 350ml", "飙升", "近7日搜索量上涨120%", "8.6", "0.4"),
                ("儿童护眼台灯", "蓝海", "供给不足，新品机会大", "5.2", "0.7"),
                ("露营折叠椅", "", "同行热卖", "3.1", "1.2")], 1)],
        "appWareOperationSkuList": [
            {"skuInfo": {"skuId": "10001", "skuName": "保温杯 500ml 不锈钢", "dealPrice": "59.90", "skuImageUrl": ""},
             "skuDetailUrl": base + "sku/10001", "priceStar": {"showValue": "4.5", "unit": ""},
             "serviceStar": {"showValue": "4.8", "unit": ""}, "last7DaysExposureCount": {"showValue": "1.2", "unit": "万"},
             "skuLast7DayPv": "123456", "profitDesc": "毛利率32%", "improveRankUrlName": "提升排名",
             "improveRankUrl": base + "sku/10001/rank", "operationLinks": [{"urlName": "去调价", "url": base + "sku/10001/price"}]},
            {"skuInfo": {"skuId": "10002", "skuName": "无线蓝牙耳机", "dealPrice": "129.00", "skuImageUrl": ""},
             "skuDetailUrl": base + "sku/10002", "priceStar": {"showValue": "3.9", "unit": ""},
             "serviceStar": {"showValue": "4.6", "unit": ""}, "last7DaysExposureCount": {"showValue": "8600", "unit": ""},
             "skuLast7DayPv": "9800", "profitDesc": "", "improveRankUrlName": "", "improveRankUrl": "",
             "operationLinks": []}],
        "wareOperationUrlName": "全部商品运营", "wareOperationUrl": base + "wares",
        "blueSeaChanceUrlName": "更多商机", "blueSeaChanceUrl": base + "all"})
    return page


BLUE_SEA_THEME_API = "dsm.grow.shop.api.bluesea.BlueSeaWordAppService.listBlueSeaWordTheme"


def answer_blue_sea_themes(body):
    """The opportunity floor's theme cards (hot-sale seasons) for the asked business
    ({"request": {"data": {"business", "wordNum"}}}): title, type (its colour), valid dates and the
    days left, counted from today to the kept end date. Made up on the first read (two themes,
    ending in 3 and 20 days), kept; at most wordNum are answered."""
    data = ((body or {}).get("request") or {}).get("data") or {} if isinstance(body, dict) else {}
    today = time.time()
    themes = STATE.setdefault("blueSeaThemes", [
        {"themeId": "TH1", "themeTitle": "年货节", "themeSubTitle": "年货热卖进行中", "themeType": 1,
         "themeValidDate": time.strftime("%m.%d", time.localtime(today - 86400 * 10)), "end": int(today + 86400 * 3)},
        {"themeId": "TH2", "themeTitle": "露营季", "themeSubTitle": "户外装备需求上涨", "themeType": 3,
         "themeValidDate": time.strftime("%m.%d", time.localtime(today)), "end": int(today + 86400 * 20)}])
    out = [{k: v for k, v in t.items() if k != "end"} | {
        "themeInvalidDate": time.strftime("%m.%d", time.localtime(t["end"])),
        "themeRemainDays": max(int(-((today - t["end"]) // 86400)), 0), "recSourceType": "season",
        "themeJumpUrl": "http://127.0.0.1:8780/opportunity/theme/" + t["themeId"], "blueSeaWordExtDataList": []}
        for t in themes]
    if data.get("wordNum"):
        out = out[:int(data["wordNum"])]
    return out


# --- the growth tab (JmGrowthFragment): its pages of goods to operate, recommended contents and opportunities ---
GROW_SKUS_API = "dsm.grow.shop.api.wareoperation.WareOperationAppService.getRecommendSkus"
GROW_SKU_COLLECT_APIS = ("dsm.grow.shop.api.collect.ShopCollectProductService.collect",
                         "dsm.grow.shop.api.collect.ShopCollectProductService.cancelCollect")
GROW_OPPORTUNITY_PAGE_API = "dsm.grow.shop.api.opportunityStyleAppService.pageOpportunityStyle"
GROW_OPPORTUNITY_THEMES_API = "dsm.grow.shop.api.opportunityStyleAppService.listThemeOpportunityStyle"
GROW_OPPORTUNITY_COLLECT_APIS = ("dsm.grow.shop.api.collect.BaseCollectService.collect",
                                 "dsm.grow.shop.api.collect.BaseCollectService.cancelCollect")


def answer_growth_tab(api, body):
    """The growth tab's pages ({"request": {"pageNum", "pageSize", "data": {...}}}). 商品运营: the kept goods to
    operate of the opportunity floor (answer_opportunities' appWareOperationSkuList), each with whether the shop
    collected it; collect/cancelCollect ({"data": {"skuId"}}) set that flag and refuse an unknown sku or a
    collect of a collected one (and the reverse). 上新机会: the kept opportunities (opportunityStyleList) a page
    at a time with their collected flag; BaseCollectService ({"data": {"baseId"}}) collects or drops one the same
    way; the themes are the kept blue-sea themes, each with one kept opportunity. Returns (code, msg, data)."""
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    data = req.get("data") if isinstance(req.get("data"), dict) else {}
    page = answer_opportunities({})
    if api == GROW_SKUS_API:
        return 200, "success", page["appWareOperationSkuList"]
    if api in GROW_SKU_COLLECT_APIS or api in GROW_OPPORTUNITY_COLLECT_APIS:
        items = page["appWareOperationSkuList"] if api in GROW_SKU_COLLECT_APIS else page["opportunityStyleList"]
        key = str(data.get("skuId") or "") if api in GROW_SKU_COLLECT_APIS else str(data.get("baseId") or "")
        item = next((i for i in items if (i.get("skuInfo") or {}).get("skuId", i.get("id")) == key), None)
        want = api.endswith(".collect")
        if item is None or bool(item.get("isCollected")) == want:
            return 500, "收藏状态未改变", None
        item["isCollected"] = want
        return 200, "success", True
    items = page["opportunityStyleList"]
    if api == GROW_OPPORTUNITY_THEMES_API:
        # each theme card shows one kept opportunity (its name, pictures and heat): the n-th theme the n-th
        return 200, "success", [dict(t, opportunityStyleDtos=[items[n % len(items)]] if items else [])
                                for n, t in enumerate(answer_blue_sea_themes(body))]
    size = max(int(req.get("pageSize") or 10), 1)
    num = max(int(req.get("pageNum") or 1), 1)
    return 200, "success", {"pageNum": num, "pageSize": size, "total": str(len(items)),
                            "list": [dict(i, isCollected=bool(i.get("isCollected"))) for i in
                                     items[(num - 1) * size:num * size]]}


GROWTH_FLOOR_CODES = [["jm_growth_announcement", "通知栏"], ["jm_growth_entrances", "入口"], ["jm_growth_tools", "成长工具"],
                      ["jm_growth_category", "分类"], ["jm_growth_new", "新手开店"], ["jm_growth_notice", "公告"],
                      ["jm_growth_novice", "新手卖家"], ["jm_growth_shop_operation", "店铺运营"]]
GROW_ANNOUNCEMENT_API = "dsm.vender.ads.center.AdServingJsfFacade.findAdList"
GROW_NEW_FEED_API = "dsm.grow.shop.smallshop.pageGrowFeed"
GROW_TOOLS_API = "dsm.grow.shop.user.checkGrowToolAuth"


def answer_growth_floors(api, body):
    """The growth tab's floors above its pager. checkGrowToolAuth: the tools the shop may use (the floor shows
    the first), kept ("growthTools"). findAdList: the notice bar's lines (text, link, place), kept
    ("growthAnnouncements"). pageGrowFeed ({"request": {"pageNum", "data": {"place"}}}): the new merchants' feed
    (courses, tasks, rules and news of the growth, learning, rule and news centres), 10 a page, kept ("growthNewFeed"). The notice floor's
    channels, official numbers and notices are the news page's (answer_announcements). Returns (code, msg, data)."""
    body = body if isinstance(body, dict) else {}
    if api == GROW_TOOLS_API:
        return 200, "success", {"toolList": STATE.setdefault("growthTools", [
            {"name": "智能调价", "desc": "一键调整商品价格，提升转化", "operateName": "去使用",
             "operateUrl": "http://127.0.0.1:8780/grow/tools/price", "toolPicUrl": "http://127.0.0.1:8780/files/tool1.png",
             "content": "3个商品价格高于同行", "contentPicUrl": "", "contentColor": "#FFFF5500", "contentBaseColor": "#FFFFF2E6",
             "operateColor": "#FF3768FA", "operateBaseColor": "#1A3768FA"},
            {"name": "新品加速", "desc": "新品流量扶持", "operateName": "去加速", "operateUrl": "http://127.0.0.1:8780/grow/tools/new"}])}
    if api == GROW_ANNOUNCEMENT_API:
        return 200, "success", STATE.setdefault("growthAnnouncements", [
            {"text": "年货节报名截止 12 月 20 日", "link": "http://127.0.0.1:8780/ads/1", "positionNum": "1"},
            {"text": "新品上架享流量扶持", "link": "http://127.0.0.1:8780/ads/2", "positionNum": "2"}])
    if api == GROW_NEW_FEED_API:
        req = body.get("request") or {}
        no = max(int(req.get("pageNum") or 1), 1)
        feed = STATE.setdefault("growthNewFeed", [
            {"code": "C1", "name": "新店开张必做的五件事", "desc": "从装修到上新", "source": "1", "contentType": "0", "praiseCount": "128", "sourceName": "成长中心"},
            {"code": "C2", "name": "发布第一件商品", "desc": "完成商品发布实操", "source": "1", "contentType": "3", "sourceName": "成长中心"},
            {"code": "C3", "name": "店铺运营入门课", "desc": "十分钟看懂流量", "source": "1", "contentType": "4", "sourceName": "成长中心"},
            {"code": "C4", "name": "直播带货第一课", "desc": "视频课程", "source": "2", "contentType": "2", "sourceName": "学习中心"},
            {"code": "C5", "name": "新商家入驻规则", "source": "3", "contentType": "1", "sourceName": "规则中心"},
            {"code": "C6", "name": "平台年货节资讯", "desc": "活动速览", "source": "4", "contentType": "1", "sourceName": "资讯中心"}])
        size = 10
        return 200, "success", {"pageNum": str(no), "list": [
            dict(i, imageUrl="//127.0.0.1:8780/files/grow_%s.png" % i["code"], entryUrl="http://127.0.0.1:8780/grow/%s" % i["code"])
            for i in feed[(no - 1) * size:no * size]]}


NEW_VENDER_VERSION_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderVersion"
MERCHANT_AWARD_API = "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList"


def answer_new_vender_version(body):
    """The new-merchant floors' version ({"request": {"accessContext": {"source"}}}): the front version
    that picks which floor the home page's dispatch floors show ("4": three-step merchant, "5": new three
    steps, "6": the sixth version). Kept ("newVenderVersion"), "5" until changed in the state file."""
    return {"frontVersion": str(STATE.setdefault("newVenderVersion", "5"))}


def answer_merchant_awards(body):
    """The new-merchant reward floors' award list ({"param": {"popUpScene"}}): the awards still to use
    (picture, title, line, days before they lapse, prompt of the button, page, bonus type, statuses) and
    those that lapsed. The first read makes three made-up usable awards and one lapsed, kept ("awards")."""
    awards = STATE.setdefault("awards", {
        "availableAwardList": [
            {"remainingDay": 3, "awardMainStatus": 1, "jmAppAwardMainStatus": 1, "promptMessage": "去使用",
             "awardPictureAddressUrl": "", "mainTitle": "新商广告红包 50元", "subTitle": "满100元可用",
             "bonusType": 1, "jumpUrl": "http://127.0.0.1:8780/award/1"},
            {"remainingDay": 7, "awardMainStatus": 1, "jmAppAwardMainStatus": 1, "promptMessage": "去使用",
             "awardPictureAddressUrl": "", "mainTitle": "流量券 1000次曝光", "subTitle": "新品推广可用",
             "bonusType": 2, "jumpUrl": "http://127.0.0.1:8780/award/2"},
            {"remainingDay": 0, "awardMainStatus": 1, "jmAppAwardMainStatus": 2, "promptMessage": "查看",
             "awardPictureAddressUrl": "", "mainTitle": "店铺装修模板", "subTitle": "免费使用30天",
             "bonusType": 3, "jumpUrl": ""}],
        "invalidAwardList": [
            {"remainingDay": 0, "awardMainStatus": 3, "jmAppAwardMainStatus": 3, "promptMessage": "",
             "awardPictureAddressUrl": "", "mainTitle": "新商广告红包 20元", "subTitle": "已过期",
             "bonusType": 1, "jumpUrl": ""}]})
    return awards


GROWTH_ADVICE_API = "dsm.grow.shop.api.advice.AdviceService.getGrowthAdvice"
NEW_VENDER_TASK_API = "dsm.grow.shop.api.advice.AdviceAppService.getNewVenderTaskAdvice"


def answer_growth_advice(body):
    """The new-merchant step floor's stages: its title, shop level, days left and three phases (each
    with its name, whether it is done, and for the current one its target and the banner of its
    red packet). The first read makes the first phase done and the second current, kept ("growthAdvice")."""
    return STATE.setdefault("growthAdvice", {
        "newVenderAppTitle": "新店成长计划", "level": 1, "remainDays": 25,
        "phaseList": [
            {"phaseId": "P1", "phaseAppName": "开店", "isPhaseCompleted": True, "isSelected": False, "phaseImgUrl": ""},
            {"phaseId": "P2", "phaseAppName": "发品", "isPhaseCompleted": False, "isSelected": True, "phaseImgUrl": "",
             "stageTargetValue": "5", "stageDealTargetAppDesc": "发布5个商品",
             "bannerList": [{"rightDesc": "发品奖励", "rightAppProfit": "流量券", "rightAppButtonName": "去领取",
                             "rightAppUrl": "http://127.0.0.1:8780/grow/banner", "rightIcon": "2"}]},
            {"phaseId": "P3", "phaseAppName": "动销", "isPhaseCompleted": False, "isSelected": False, "phaseImgUrl": ""}]})


def answer_new_vender_task(body):
    """The new-merchant step floor's tasks of a phase ({"request": {"data": {"phaseId"}}}): a title and the tasks, each with
    its name, line, button (type 1 opens its page, 2 opens the publish-goods sheet), made up per phase
    on first read and kept ("venderTasks")."""
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    data = req.get("data") if isinstance(req.get("data"), dict) else {}
    stage = str(data.get("phaseId") or "")
    tasks = STATE.setdefault("venderTasks", {})
    if stage not in tasks:
        tasks[stage] = {"taskAdviceTitle": "新店任务",
                        "adviceTasks": [
                            {"taskId": "1", "taskName": "发布首个商品", "taskDesc": "", "taskTips": "发品后可获得流量扶持",
                             "opUrlName": "去发布", "taskButtonType": 2, "taskButtonCssType": 0, "opUrl": "", "imageUrl": ""},
                            {"taskId": "2", "taskName": "完成店铺装修", "taskDesc": "", "taskTips": "装修提升转化",
                             "opUrlName": "去装修", "taskButtonType": 1, "taskButtonCssType": 1,
                             "opUrl": "http://127.0.0.1:8780/decorate", "imageUrl": ""}]}
    return tasks[stage]


MERCHANT_INSPIRE_API = "dsm.shop.center.inspireReferralFacade.findMerchantData"
ESTABLISH_RELATION_API = "dsm.shop.home.contact.WechatContactMeFacade.getEstablishRelationshipNoQrCodeByAppForPin"


def answer_merchant_inspire(body):
    """The three-step merchant floor's tasks after the first phase ({"request": {"bizRequest":
    {"contactPoint": "newMerchant"}}}): inspire instances, each with one detail (title, lines, profit,
    button and what it executes: 1 opens its page, 5 shares, 7 adds the purchasing contact; bizData
    carries the share's title, content, page and picture). Made up on the first read, kept ("merchantInspires")."""
    def inst(i, title, btn, execute, link):
        return {"instanceId": "MI%d" % i, "finesseId": "MF%d" % i, "inspireId": "MP%d" % i,
                "instanceDetail": [{"bizId": "MB%d" % i, "title": title, "subTitle": "新店专享", "expound": "",
                                    "operatingImages": "", "profitPoint": "曝光", "pointVal": "+%d" % (100 * i),
                                    "pointSymbol": "", "btnText": btn, "executeType": execute, "btnClickInfo": link,
                                    "bizData": "{\"title\":\"%s\",\"content\":\"新店好物\",\"detailUrl\":"
                                               "\"http://127.0.0.1:8780/share/%d\",\"mainImageUrl\":\"\"}" % (title, i)}]}
    kept = STATE.setdefault("merchantInspires", [
        inst(1, "报名新品活动", "去报名", 1, "http://127.0.0.1:8780/inspire/newgoods"),
        inst(2, "分享店铺给好友", "去分享", 5, ""),
        inst(3, "添加采销企业微信", "去添加", 7, "")])
    return {"instanceData": kept}


def answer_establish_relation(body):
    """The purchasing contact's link (the floor opens it in the browser), kept ("contactLink")."""
    return {"customerLinkInfo": {"linkUrl": STATE.setdefault("contactLink", "http://127.0.0.1:8780/wecom/contact")}}


MILESTONE_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderMilestone"
GROWTH_TASK_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderGrowthTask"


def answer_milestones(body):
    """The three-step floor's milestones: its title and tip, days left, whether goods were published,
    and the milestones (name, picture, progress and benefit lines, the selected one is current).
    The first read makes three, the second current, kept ("milestones")."""
    return STATE.setdefault("milestones", {
        "title": "新店三步走", "titleTips": "第二步", "hasPublishProduct": True, "remainDays": 20,
        "milestoneList": [
            {"milestoneId": "M1", "milestoneName": "开店", "imageUrl": "", "selected": False},
            {"milestoneId": "M2", "milestoneName": "发品", "imageUrl": "", "selected": True,
             "progressDesc": "已发布2个商品", "benefitDesc": "再发3个得流量券"},
            {"milestoneId": "M3", "milestoneName": "动销", "imageUrl": "", "selected": False}]})


def answer_growth_tasks(body):
    """The three-step floor's task groups of a milestone ({"request": {"data": {"milestoneId"}}}):
    each group with its name, whether it is open, and its tasks (name, line, button: actionType 1
    opens its page, 2 opens the publish-goods sheet; templateType 2 shows in the floor; a right with its
    banner and explanation, which a tap on the banner shows), made up per
    milestone on first read and kept ("growthTasks")."""
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    data = req.get("data") if isinstance(req.get("data"), dict) else {}
    mid = str(data.get("milestoneId") or "")
    groups = STATE.setdefault("growthTasks", {})
    if mid not in groups:
        def task(code, name, button, action, url):
            return {"taskCode": code, "taskName": name, "taskDesc": "完成后提升店铺权重", "operationImages": [""],
                    "finishStatus": 0, "templateType": 2, "benefitDesc": "奖励", "benefitValue": {"showValue": "10", "unit": "分"},
                    "primaryButton": {"buttonName": button, "actionType": action, "jumpUrl": url}}
        groups[mid] = [
            {"groupId": mid + "-1", "groupName": "商品任务", "selected": True,
             "taskList": [task("T1", "发布新品", "去发布", 2, ""), dict(task("T2", "完善商品详情", "去完善", 1, "http://127.0.0.1:8780/ware"),
                          rightValue={"id": "RT2", "name": "完善详情得流量券", "imageUrl": "", "status": 1, "buttonName": "",
                                      "rightDesc": "完善5个商品详情后，可得1000次曝光的流量券，7天内有效。"})]},
            {"groupId": mid + "-2", "groupName": "店铺任务", "selected": False,
             "taskList": [task("T3", "装修首页", "去装修", 1, "http://127.0.0.1:8780/decorate")]}]
    return groups[mid]


WEEKLY_TASK_API = "dsm.grow.shop.api.newvender.service.newVenderGrowthService.getNewVenderWeeklyTask"


def answer_weekly_tasks(body):
    """The three-step floor's (version 6) weekly tasks: a prompt, last week's summary and the week's
    tasks (name, line, button as for the growth tasks), made up on first read and kept ("weeklyTasks")."""
    return STATE.setdefault("weeklyTasks", {
        "promptText": "本周任务", "businessSummary": "上周访客120，下单8笔",
        "taskList": [{"taskCode": "W1", "taskName": "上新3款商品", "taskDesc": "本周已上新1款", "finishStatus": 0,
                      "templateType": 2, "operationImages": [],
                      "primaryButton": {"buttonName": "去上新", "actionType": 1, "jumpUrl": "http://127.0.0.1:8780/ware"}}]})


WORK_FLOW_API = "dsm.jm.center.MerchantsSettledProxy.getMySettledProcessListNew"


def answer_work_flows(body):
    """The workbench's work-flow floor: the account's settle-in processes, each with its nodes
    (done 1 / not yet 0, and the current one) and the link of its page, plus the link of the full
    list. The first read starts from made-up processes, kept; the floor shows when any is kept."""
    flows = STATE.setdefault("workFlows", [
        {"processName": "店铺入驻", "api": "jmSettleFlow", "param": "{\"processId\":\"F1\"}", "processId": "F1",
         "nodes": ["提交资质", "资质审核", "缴费", "店铺上线"], "current": 1},
        {"processName": "品牌授权", "api": "jmSettleFlow", "param": "{\"processId\":\"F2\"}", "processId": "F2",
         "nodes": ["提交授权书", "审核", "生效"], "current": 0}])
    data = [{"processName": f["processName"], "api": f["api"], "param": f["param"], "processId": f["processId"],
             "nodeInfoList": [{"nodeName": n, "nodeStatus": 1 if i < f["current"] else 0, "isCurrent": i == f["current"]}
                              for i, n in enumerate(f["nodes"])]} for f in flows]
    return {"display": bool(data), "moduleName": "我的工作流", "workFlowDataList": data,
            "api": "jmSettleList", "param": "{}"}


TASK_HOME_API = "dsm.jmserver.workflow.JmTaskSearchService.appFetchHomePageData"


def answer_task_home(body):
    """The workbench's to-do task floor: the account's tasks for the asked business side
    ({"searchTaskReq": {"businessSide"}}), each with its nodes, importance and deadline (seconds),
    the server's time beside it, and the count of those that need handling. The first read starts
    from made-up tasks (deadlines a day and an hour from then, one already past), kept."""
    now = int(time.time())
    tasks = STATE.setdefault("tasks", [
        {"taskId": "T1", "taskTitle": "上架新品", "taskImportance": "0", "deadLine": str(now + 86400), "needHandle": True},
        {"taskId": "T2", "taskTitle": "处理售后单", "taskImportance": "1", "deadLine": str(now + 3600), "needHandle": True},
        {"taskId": "T3", "taskTitle": "补充店铺资质", "taskImportance": "2", "deadLine": str(now - 60), "needHandle": False}])
    req = body.get("searchTaskReq") if isinstance(body, dict) and isinstance(body.get("searchTaskReq"), dict) else {}
    if req.get("businessSide") not in (None, "JM-APP"):
        tasks = []
    items = [dict(t, createTime="2026-12-01 10:00", updateTime="2026-12-12 09:30", stage=2, status=0,
                  statusText="待处理" if t["needHandle"] else "已处理", mutualLinkId="jmTaskDetail",
                  appParam="{\"taskId\":\"%s\"}" % t["taskId"], currentNodeId="N2", currentNodeName="审核",
                  serverTime=str(now), nodes=[{"nodeName": "提交", "status": 1, "stage": 1, "taskId": 1},
                                              {"nodeName": "审核", "status": 0, "stage": 2, "taskId": 1}]) for t in tasks]
    return {"pendingTotalCount": sum(1 for t in tasks if t["needHandle"]), "itemVOS": items,
            "mutualLinkId": "openTodoList", "appParam": "{}"}

TASK_DETAIL_API = "dsm.jmserver.workflow.JmTaskSearchService.searchTaskDetailById"
TASK_OPERATE_API = "dsm.jmserver.workflow.JmTaskOpService.operateTask"
PENDING_TASK_COUNT_API = "dsm.jmserver.workflow.JmTaskSearchService.searchPendingTaskCount"


def flow_tasks():
    """The approval tasks (numbered; the task detail screen asks by number), made up on the first
    read and kept: 1001 waits on the shop manager (同意/驳回 without an opinion), 1002 needs an
    opinion with each decision, 1003 is done. Deadlines and the server time are milliseconds."""
    now = int(time.time() * 1000)

    def node(stage, name, status, who):
        return {"nodeId": "N%d" % stage, "nodeName": name, "stage": stage, "status": status, "comment": None,
                "statusText": {1: "已通过", 0: "处理中", -1: "已驳回"}.get(status, "未开始"),
                "updateTime": "2026-12-12 09:30" if status == 1 else None,
                "approvers": [{"userName": who, "userType": 1 if who == "shop_a" else 0, "showName": who}]}

    def task(tid, title, opinion, deadline, nodes, current, info, category):
        return {"taskId": tid, "processId": 7, "taskTitle": title, "taskDesc": title + "，请审批",
                "categoryIdentity": category[0], "categoryName": category[1],
                "applicant": "operator_li", "createTime": "2026-12-01 10:00", "updateTime": "2026-12-12 09:30",
                "stage": current, "status": 0, "statusText": "处理中", "needHandle": True,
                "currentAllApprove": False, "currentRequiredOpinion": opinion, "revokeReason": None,
                "deadLine": str(deadline), "nodes": nodes,
                "applicationInfo": [{"itemKey": k, "itemValue": v} for k, v in info]}

    tasks = STATE.setdefault("flowTasks", {
        "1001": task(1001, "店铺装修方案审批", False, now + 86400000,
                     [node(1, "提交申请", 1, "operator_li"), node(2, "店长审批", 0, "shop_a"), node(3, "归档", 3, "admin")],
                     2, [("装修主题", "双十二主会场"), ("预算", "3000元")], ("decor", "店铺装修")),
        "1002": task(1002, "促销活动报名审批", True, now + 3600000,
                     [node(1, "提交申请", 1, "operator_li"), node(2, "店长审批", 0, "shop_a")],
                     2, [("活动", "年货节满减")], ("promotion", "营销活动")),
        "1003": dict(task(1003, "商品下架审批", False, now - 60000,
                          [node(1, "提交申请", 1, "operator_li"), node(2, "店长审批", 1, "shop_a")], 2, [],
                          ("goods", "商品管理")),
                     status=1, statusText="已完成", needHandle=False)})
    return tasks


def current_node(t):
    return next((n for n in t["nodes"] if n["stage"] == t["stage"]), None)


def answer_task_detail(body):
    """A task by its number ({"searchTaskReq": {"taskId"}}): the kept task with the server's time,
    the current node's number, name and approver, and its buttons while it waits on the account
    (驳回 type 2, 同意 type 3); None for a task that is not kept."""
    req = body.get("searchTaskReq") if isinstance(body, dict) and isinstance(body.get("searchTaskReq"), dict) else {}
    t = flow_tasks().get(str(req.get("taskId")))
    if t is None:
        return None
    cur = current_node(t) or {}
    buttons = [{"buttonType": 2, "buttonDesc": "驳回"}, {"buttonType": 3, "buttonDesc": "同意"}] if t["needHandle"] else []
    return dict(t, serverTime=str(int(time.time() * 1000)), currentNodeId=cur.get("nodeId"),
                currentNodeName=cur.get("nodeName"), currentApprover=(cur.get("approvers") or [{}])[0].get("showName"),
                buttons=buttons)


def answer_task_operate(body):
    """A decision on a task ({"operateTaskReq": {"taskId", "stage", "status": 1 agree / -1 reject,
    "opinion"}}): code 400 for a task that is not kept or no longer waits at that stage, 401 when the
    task needs an opinion and none came; else 200 and the task moves on: the current node takes the
    decision and the opinion, an agreement opens the next node (or completes the task), a
    rejection ends it with the opinion as its reason."""
    req = body.get("operateTaskReq") if isinstance(body, dict) and isinstance(body.get("operateTaskReq"), dict) else {}
    t = flow_tasks().get(str(req.get("taskId")))
    if t is None or not t["needHandle"] or req.get("stage") != t["stage"] or req.get("status") not in (1, -1):
        return {"code": 400, "opDesc": "任务已处理"}
    opinion = req.get("opinion")
    if t["currentRequiredOpinion"] and not opinion:
        return {"code": 401, "opDesc": "请填写处理意见"}
    cur = current_node(t)
    cur.update(status=req["status"], comment=opinion, updateTime=time.strftime("%Y-%m-%d %H:%M"),
               statusText="已通过" if req["status"] == 1 else "已驳回")
    nxt = next((n for n in t["nodes"] if n["stage"] > t["stage"]), None)
    if req["status"] == -1:
        t.update(status=-1, statusText="已驳回", needHandle=False, revokeReason=opinion or "审批人驳回")
    elif nxt is None:
        t.update(status=1, statusText="已完成", needHandle=False)
    else:
        nxt.update(status=0, statusText="处理中")
        t["stage"] = nxt["stage"]
        t["needHandle"] = any(a.get("userName") == "shop_a" for a in nxt.get("approvers") or [])
    return {"code": 200, "opDesc": "提交成功"}


PENDING_TASK_LIST_API = "dsm.jmserver.workflow.JmTaskSearchService.searchPendingTaskList"
APPROVED_TASK_LIST_API = "dsm.jmserver.workflow.JmTaskSearchService.searchApprovedTaskList"


def answer_task_list(api, body):
    """The task list (JMTaskListFragment; {"searchTaskReq": {"page", "limit"}}): the kept approval tasks
    that wait on the account (searchPendingTaskList) or no longer do (searchApprovedTaskList), newest
    number first, of the asked category ("categoryIdentity") if one is named, the asked page of them with the current
    node and the server's time, and the total."""
    req = body.get("searchTaskReq") if isinstance(body, dict) and isinstance(body.get("searchTaskReq"), dict) else {}
    pending = api == PENDING_TASK_LIST_API
    category = req.get("categoryIdentity")
    tasks = sorted((t for t in flow_tasks().values() if bool(t["needHandle"]) == pending
                    and category in (None, "", t.get("categoryIdentity"))), key=lambda t: -t["taskId"])
    limit = max(1, int(req.get("limit") or 15))
    start = (max(1, int(req.get("page") or 1)) - 1) * limit
    now = str(int(time.time() * 1000))
    items = [dict(t, serverTime=now, currentNodeId=(current_node(t) or {}).get("nodeId"),
                  currentNodeName=(current_node(t) or {}).get("nodeName"), taskImportance="0")
             for t in tasks[start:start + limit]]
    return {"total": len(tasks), "jmTaskListItems": items}

TASK_CATEGORIES_API = "dsm.jmserver.workflow.CategoryAndTypeService.getAllTaskCategories"


def answer_task_categories():
    """The task categories (the task flow page's filter): those of the kept approval tasks, in the order of the
    tasks' numbers, none selected."""
    seen = {}
    for t in sorted(flow_tasks().values(), key=lambda t: t["taskId"]):
        if t.get("categoryIdentity") and t["categoryIdentity"] not in seen:
            seen[t["categoryIdentity"]] = {"categoryIdentity": t["categoryIdentity"], "categoryId": len(seen) + 1,
                                           "categoryName": t["categoryName"], "selected": False}
    return list(seen.values())

MARKET_API = "dsm.jm.mobile.plugin.query"
MARKET_FLOORS = ("FloorInfo", "SearchFloorContent", "BannerFloorContent", "ActivityFloorContent",
                 "NoteFloorContent", "AreaFloorContent", "PopularFloorContent", "DiscoveryFloorContent")
MARKET_CASE_API = "dsm.appbff.remoting.home.queryServiceCaseFloorContent"


def market_catalogue():
    """The service market's catalogue (the 服务 tab), made up on the first read and kept under
    STATE["market"]: its floors in order, the search floor's hint and link, the banner, activity and
    note entries, the areas with their entries, the services (the popular ones first) and the
    service cases. Every entry's link is a mutual link of the app (openUrl, the search's searchMain); an
    openUrl's page is kept as a path on this server (see with_host)."""
    def link(code):
        return json.dumps({"url": "/market/%s" % code})

    def entry(code, title, content):
        return {"code": code, "title": title, "content": content, "imageUrl": "", "api": "openUrl", "params": link(code)}

    def service(code, name, price, score, users):
        return {"serviceCode": code, "serviceName": name, "price": price, "score": score, "userCount": users,
                "iconUrlList": [], "serviceLogo": "", "logoType": 0, "api": "openUrl", "params": link(code)}

    return STATE.setdefault("market", {
        "floors": [{"floorCode": c, "floorName": n} for c, n in (
            ("serviceBannerFloor", "轮播"), ("serviceActivityFloor", "活动专区"), ("serviceActivityNoteFloor", "服务快报"),
            ("serviceAreaFloor", "服务专区"), ("servicePopularFloor", "热门服务"), ("serviceCaseFloor", "服务案例"),
            ("serviceDiscoveryFloor", "发现服务"))],
        "search": {"hintText": "搜索服务、插件", "api": "searchMain", "params": "{}"},
        "banners": [entry("B1", "年货节服务补贴", "满减券限时领"), entry("B2", "新店开业礼包", "装修、客服一站配齐")],
        "activities": [entry("A%d" % i, t, "") for i, t in enumerate(("限时折扣", "新品试用", "拼团", "领券中心", "积分兑换"), 1)],
        "notes": [entry("N1", "客服外包服务上新", "客服外包服务上新，7×24小时在线"),
                  entry("N2", "店铺装修模板更新", "双十二店铺装修模板已更新"),
                  entry("N3", "数据分析工具降价", "数据分析工具首月半价")],
        "areas": [{"areaCode": "decor", "iconUrl": "", "title": "店铺装修",
                   "contentList": [entry("D1", "装修模板", "百款模板"), entry("D2", "详情页设计", "专业设计")]},
                  {"areaCode": "service", "iconUrl": "", "title": "客服外包",
                   "contentList": [entry("S1", "售前客服", "全天在线"), entry("S2", "售后客服", "极速处理")]}],
        "services": [service("FW_%03d" % i, n, "%d.00" % p, "4.%d" % (9 - i % 5), str(120 * i)) for i, (n, p) in enumerate((
            ("智能客服机器人", 99), ("店铺装修大师", 199), ("商品一键搬家", 49), ("数据罗盘", 299), ("快递打单助手", 39),
            ("短信营销", 59), ("评价管理", 29), ("会员积分", 89), ("直播助手", 159), ("图片空间扩容", 19),
            ("ERP进销存", 399), ("财务对账", 129)), 1)],
        "cases": {"floorCode": "serviceCaseFloor", "protocalApi": "openUrl", "protocalParams": link("cases"),
                  "serviceCaseList": [{"caseId": i, "caseName": n, "caseLogo": "", "serviceCode": "FW_%03d" % i,
                                       "serviceName": s, "caseType": t, "pvViews": 100 * i, "protocalApi": "openUrl",
                                       "protocalParams": link("case%d" % i)} for i, (n, s, t) in enumerate((
                      ("女装店转化率提升30%", "智能客服机器人", 1), ("家电旗舰店大促装修", "店铺装修大师", 2),
                      ("生鲜店打单效率翻倍", "快递打单助手", 1)), 1)]}})


def with_host(data, host):
    """The data with each kept openUrl path ({"url": "/..."}) made a URL on this server's host."""
    if isinstance(data, list):
        return [with_host(d, host) for d in data]
    if isinstance(data, dict):
        return {k: with_host(v, host) for k, v in data.items()}
    if isinstance(data, str) and data.startswith('{"url": "/'):
        return data.replace('{"url": "/', '{"url": "http://%s/' % host, 1)
    return data


def answer_market(name, body):
    """The service market's floors ("dsm.jm.mobile.plugin.query" + NAME; the body's param carries the
    floor code, the discovery floor also its page {currentPage, pageSize}), from market_catalogue:
    the floor list, the search floor, a floor's entries; the popular floor the first four services,
    the discovery floor a page of all of them with the page counts (a page past the end is empty)."""
    m = market_catalogue()
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    if name == "FloorInfo":
        return m["floors"]
    if name == "SearchFloorContent":
        return m["search"]
    if name == "BannerFloorContent":
        return m["banners"]
    if name == "ActivityFloorContent":
        return m["activities"]
    if name == "NoteFloorContent":
        return {"noteFloorContents": m["notes"], "contentLists": m["notes"][:3]}
    if name == "AreaFloorContent":
        return m["areas"]
    if name == "PopularFloorContent":
        return m["services"][:4]
    page = param.get("page") if isinstance(param.get("page"), dict) else {}
    size = max(1, int(page.get("pageSize") or 10))
    current = max(1, int(page.get("currentPage") or 1))
    services = m["services"]
    return {"pageResult": {"pageSize": size, "currentPage": current, "totalCount": len(services),
                           "totalPage": (len(services) + size - 1) // size},
            "serviceFloorContentList": services[(current - 1) * size:current * size]}


FUNDS_API = "dsm.jm.center.jsf.funds.MobileFundsJsf"


def answer_funds(body):
    """The workbench's funds centre floor: the shop's balance (only once the account has
    authorised the funds centre: "auth" in the kept entry; until then no value), the links of the
    balance, "more" and authorisation pages, and its actions. The first read starts from a
    made-up, authorised account, kept."""
    funds = STATE.setdefault("funds", {"auth": True, "value": "12,860.50", "items": [
        {"name": "提现", "tag": "Workstation_Finance_Withdraw", "api": "jmWithdraw", "param": "{}", "ItemId": "1"},
        {"name": "账单", "tag": "Workstation_Finance_Bill", "api": "jmBill", "param": "{}", "ItemId": "2"},
        {"name": "保证金", "tag": "Workstation_Finance_Deposit", "api": "jmDeposit", "param": "{}", "ItemId": "3"}]})
    return {"display": True, "name": "账户余额", "auth": bool(funds["auth"]),
            "value": funds["value"] if funds["auth"] else "", "api": "jmBalance", "param": "{}",
            "moreApi": "jmFundsCenter", "moreParam": "{}", "authApi": "jmFundsAuth", "authParam": "{}",
            "itemList": funds["items"]}
MULTI_STORE_UNREAD_API = "dsm.jm.message.MultiStoreProvider.getUnreadStatus"


def answer_multi_store_unread(body):
    """The other accounts' unread state (GetMultiStoreDsmHelper): one entry per pin the app asks
    about; unreadMark is true when the state file's "unread" map (pin -> count) has a count for it."""
    counts = STATE.get("unread", {})
    pins = (body or {}).get("pins") or [] if isinstance(body, dict) else []
    return [{"pin": p, "unreadMark": int(counts.get(p, 0) or 0) > 0} for p in pins]


CALENDAR_API = "dsm.jm.data.service.getCalendarDataUnified"


def answer_calendar(body):
    """The workbench calendar (MobileCalendarRepository; body {"param": {"newAppCalendar", "ip",
    "port"}}): the kept days from today on, each with its marketing activities (name, two index
    lines, a red point count as text) from the state file's "calendar" map (day "YYYY-MM-DD" -> list
    of activities), made up for today and tomorrow on the first read and kept."""
    kept = STATE.setdefault("calendar", {})
    now = time.localtime()
    if not kept:
        today = time.strftime("%Y-%m-%d", now)
        tomorrow = time.strftime("%Y-%m-%d", time.localtime(time.time() + 86400))
        kept[today] = [{"activityName": "店铺会员日", "firstIndex": "报名中", "secondIndex": "还剩2天", "showPoint": "2"},
                       {"activityName": "品类秒杀", "firstIndex": "进行中", "secondIndex": "", "showPoint": "0"}]
        kept[tomorrow] = [{"activityName": "新品首发", "firstIndex": "预热", "secondIndex": "明日开始", "showPoint": "1"}]
    weeks = ["周一", "周二", "周三", "周四", "周五", "周六", "周日"]
    items = []
    for day in sorted(d for d in kept if d >= time.strftime("%Y-%m-%d", now)):
        t = time.strptime(day, "%Y-%m-%d")
        acts = kept[day]
        items.append({"dateTime": day, "weekTime": weeks[t.tm_wday], "day": str(t.tm_mday),
                      "showMore": len(acts) > 1, "descMessage": "" if acts else "暂无活动",
                      "protocolId": "", "api": "", "param": "",
                      "messages": [dict(a, protocolId="", showTap=True, api="", param="", sortTime=day) for a in acts]})
    return {"protocolId": "", "code": 0, "month": time.strftime("%Y-%m", now), "param": "", "display": True,
            "moduleName": "营销日历", "api": "", "items": items, "desc": ""}


INSPIRE_API = "dsm.shop.center.inspireReferralFacade."


def answer_inspire(verb, body):
    """The C-shop home's inspire floors (StimulateFloor, StimulatePOPFloor). findInspireData answers
    the account's open inspire instances, each with its template (standard, standard_images,
    card_img_app, simple, ...), its details (title, sku, profit line, button and what it executes)
    and whether it can be closed; closeInspire ({"param": {"inspireFeedbackReq": {"instanceId",
    "inspireId", "feedBackContent"}}}) drops the instance with the reason given (true; an unknown
    instance false); doInspire ({"param": {"inspireEventReq": {"instanceId", "bizId", ...}}}) keeps
    the execution (eventSuccess false for an unknown instance). Made up on the first read, kept."""
    def detail(i, title, image, btn, execute, link, tag):
        return {"bizId": "B%d" % i, "bizData": "{\"sku\":\"%d\"}" % (1000 + i), "warningLevel": "2", "title": title,
                "subTitle": "近7天浏览量下降%d%%" % (10 + i), "operatingTitle": "商品%d" % i, "operatingImages": image,
                "operatingContent": "提升曝光，预计增加%d单" % (3 + i), "profitPoint": "预计收益", "pointVal": "%d" % (100 * i),
                "pointSymbol": "¥", "profitTarget": "", "dataFormat": "", "executeType": execute, "btnText": btn,
                "btnClickInfo": link, "mutualLink": link, "delayedResult": "", "multiImages": [image, image],
                "tagText": tag, "tagType": "warning" if i % 2 else "info"}
    kept = STATE.setdefault("inspires", [
        {"instanceId": "I1", "templateKey": "simple", "inspireId": "P1", "supportClose": True, "strategyCode": "S1",
         "warningLevel": 2, "finesseId": "F1",
         "instanceDetail": [detail(1, "商品价格竞争力下降", "", "去调价", "1", "http://127.0.0.1:8780/inspire/price", "预警")]},
        {"instanceId": "I2", "templateKey": "simple_new", "inspireId": "P2", "supportClose": False, "strategyCode": "S2",
         "warningLevel": 3, "finesseId": "F2",
         "instanceDetail": [detail(2, "库存即将售罄", "", "去补货", "2", "", "提示")]},
        {"instanceId": "I3", "templateKey": "card_img_app", "inspireId": "P3", "supportClose": True, "strategyCode": "S3",
         "warningLevel": 1, "finesseId": "F3",
         "instanceDetail": [detail(3, "报名618大促", "", "去报名", "1", "http://127.0.0.1:8780/inspire/promo", "机会")]},
        {"instanceId": "I4", "templateKey": "card_img_app", "inspireId": "P4", "supportClose": False, "strategyCode": "S4",
         "warningLevel": 1, "finesseId": "F4",
         "instanceDetail": [detail(4, "开通店铺会员", "", "去开通", "2", "", "推荐")]}])
    STATE.setdefault("inspireEvents", [])
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    if verb == "findInspireData":
        return {"total": len(kept), "pageSize": 10, "pageNum": 1, "instanceData": kept}
    if verb == "closeInspire":
        req = param.get("inspireFeedbackReq") or {}
        left = [x for x in kept if x["instanceId"] != req.get("instanceId")]
        if len(left) == len(kept):
            return False
        kept[:] = left
        STATE["inspireEvents"].append({"closed": req.get("instanceId"), "reason": req.get("feedBackContent")})
        return True
    if verb == "doInspire":
        req = param.get("inspireEventReq") or {}
        known = any(x["instanceId"] == req.get("instanceId") for x in kept)
        if known:
            STATE["inspireEvents"].append({"done": req.get("instanceId"), "bizId": req.get("bizId"),
                                           "executeType": req.get("executeType")})
        return {"eventSuccess": known, "callerMutualLink": ""}
    return None


GROWTH_WINDOW_API = "dsm.shop.center.inspireReferralFacade.findWindow"
PRICE_STRATEGY_API = "dsm.grow.shop.strategy.PriceStrategyService.priceStrategyInfo"
COMMON_PRICE_API = "dsm.grow.shop.strategy.PriceStrategyService.commonPriceStrategyInfo"
WARE_THRESHOLD_API = "dsm.grow.shop.strategy.WareStrategyService.wareThresholdStrategyInfo"
INDEX_POPUP_API = "dsm.grow.ware.indextrade.IndexWarePopUpService.getIndexWarePopUp"
AD_POPUP_API = "dsm.ads.rtbad.api.rpc.delivery.popup.SwaPopupServiceJsfFaced"
AD_STRATEGY_API = "dsm.grow.shop.api.strategy.AdStrategyService.adStrategyInfo"
OPPORTUNITY_POPUP_API = "dsm.grow.shop.api.opportunity.OpportunityStyleAppService.getOpportunityPopup"
PRICE_ADJUST_API = "dsm.grow.shop.api.price.PriceOperateService.priceAdjustResInfo"
GROWTH_POPUP_APIS = (GROWTH_WINDOW_API, PRICE_STRATEGY_API, COMMON_PRICE_API, WARE_THRESHOLD_API, INDEX_POPUP_API,
                     AD_POPUP_API, AD_STRATEGY_API, OPPORTUNITY_POPUP_API, PRICE_ADJUST_API)


def growth_skus():
    """The shop's goods that the growth pop-ups speak of (made up on first read, kept in "growthSkus"); a price
    adjustment changes the kept hand price."""
    return STATE.setdefault("growthSkus", [
        {"skuId": "100201", "spuId": "2001", "skuName": "冬季加厚保暖羽绒服", "skuImgUrl": "", "skuPropList": ["黑色", "L"],
         "benchPrice": "299.00", "handPrice": "329.00", "priceStar": "3", "goalPrice": "299.00", "goalPriceStar": "5",
         "lastDaySaleAmt": "120", "quotationPrice": "309.00"},
        {"skuId": "100202", "spuId": "2002", "skuName": "纯棉长袖衬衫", "skuImgUrl": "", "skuPropList": ["白色", "M"],
         "benchPrice": "89.00", "handPrice": "99.00", "priceStar": "2", "goalPrice": "89.00", "goalPriceStar": "4",
         "lastDaySaleAmt": "86", "quotationPrice": "95.00"}])


def strategy_key(body):
    """The pop-up's key in the strategy requests ({"request": {"data": {"strategyType": {"contentId"}}}})."""
    data = ((body.get("request") or {}).get("data") or {}) if isinstance(body, dict) else {}
    return (data.get("strategyType") or {}).get("contentId") or data.get("contentStyleId") or ""


def answer_growth_popup(api, body):
    """The home's growth pop-ups (JmWorkPresenter, then the pop-up windows of MttEngine). findWindow
    ({"request": {"bizRequest": {"contactPoint": "window"}}}) answers the account's next pop-up: template
    window_component whose first detail names the pop-up's key ("growthWindow", ad_recharge_award until changed in
    the state file; an empty key answers null, no pop-up). Each pop-up's data comes from the kept goods
    (growth_skus): the price strategies (price_star_reduce_price, search_reduce_price_jm), the common price dialog,
    the threshold strategy, the index pop-ups (by contentStyleId), the merchant opportunities, the ad incentive
    (canShow until adStrategyInfo reports it shown, kept in "adPopupShown"). priceAdjustResInfo
    ({"request": {"data": {"priceAdjustQueryInfoList": [{"skuId", "promoModifyPrice", ...}]}}}) sets each known
    sku's hand price and answers each {"skuId", "isSuccess", "reason"}: an unknown sku or an empty price is refused."""
    skus = growth_skus()
    sku = skus[0]
    if api == GROWTH_WINDOW_API:
        code = STATE.setdefault("growthWindow", "ad_recharge_award")
        if not code:
            return None
        return {"instanceId": "W1", "finesseId": "WF1", "inspireId": "WI1", "templateKey": "window_component",
                "supportClose": True, "instanceDetail": [{"componentCode": code, "title": "", "subTitle": ""}]}
    if api == PRICE_STRATEGY_API:
        key = strategy_key(body)
        return {"priceStrategyDTOList": [dict(
            skuName=x["skuName"], priceStar=x["priceStar"], cateTradePromote="同类商品成交提升20%",
            benchPrice=x["benchPrice"], goalPriceStar=x["goalPriceStar"], handPrice=x["handPrice"], spuId=x["spuId"],
            skuPropList=x["skuPropList"], skuId=x["skuId"], skuImgUrl=x["skuImgUrl"],
            firstTitle="搜索降价提醒" if key == "search_reduce_price_jm" else "提升价格力",
            secondTitle="调到%s元，价格力可达%s星" % (x["goalPrice"], x["goalPriceStar"]), profitDoc="预计曝光提升",
            startTime="2026-12-01 00:00:00", endTime="2026-12-31 23:59:59", apiType="1", params="", pcMoreUrl="",
            goalPrice=x["goalPrice"], reducedPrice="%.2f" % (float(x["handPrice"]) - float(x["goalPrice"])),
            moreName="查看更多", appMoreUrl="http://127.0.0.1:8780/growth/price", profitTemplate="",
            topText="同款商品最低价", latestPrice=x["goalPrice"], title=x["skuName"], mainPicUrl=x["skuImgUrl"],
            descDoc="调整到手价后，商品可获得更多曝光", commitText="确认调价", directJump=False) for x in skus[:1]]}
    if api == COMMON_PRICE_API:
        return {"curSku": {"shopName": "示例小店", "selfSku": False, "skuId": sku["skuId"], "spuId": sku["spuId"],
                           "skuName": sku["skuName"], "skuImgUrl": sku["skuImgUrl"], "skuPropList": sku["skuPropList"],
                           "handPrice": sku["handPrice"], "afterHandPrice": sku["goalPrice"], "exposureIndex": "80",
                           "saleIndex": "60", "priceStar": sku["priceStar"]},
                "firstTitle": "商品价格偏高", "secondTitle": "调整后可获得更多流量", "goalPrice": sku["goalPrice"],
                "goalPriceStar": sku["goalPriceStar"], "benchPrice": sku["benchPrice"],
                "startTime": "2026-12-01 00:00:00", "endTime": "2026-12-31 23:59:59",
                "openButton": {"openName": "查看更多", "appOpenUrl": "http://127.0.0.1:8780/growth/price", "buttonType": 1},
                "operateButton": {"openName": "立即调价", "appOpenUrl": "", "buttonType": 2},
                "strategyType": 1, "strategySceneType": "price"}
    if api == WARE_THRESHOLD_API:
        return {"skuId": sku["skuId"], "spuId": sku["spuId"], "skuName": sku["skuName"], "skuImgUrl": sku["skuImgUrl"],
                "skuPropList": sku["skuPropList"], "firstTitleTemplate": "商品价格未达到活动门槛",
                "secondTitle": "调整价格即可参加活动", "profitTitle": "参加后可得", "profitDocs": ["频道曝光", "活动标识"],
                "openButton": {"openName": "去调价", "appOpenUrl": "http://127.0.0.1:8780/growth/threshold"},
                "moreButton": {"openName": "查看更多", "appOpenUrl": "http://127.0.0.1:8780/growth/more"}}
    if api == INDEX_POPUP_API:
        key = ((body.get("indexPopUpQry") or {}).get("contentStyleId") or "") if isinstance(body, dict) else ""
        titles = {"index_ware_never_part_in_quotation": ("参与报价", "报价即可获得指数加权"),
                  "index_ware_quotation_price_large_gap": ("报价排名一般", "调价后排名可提升"),
                  "index_ware_sku_trading_prosperity": ("商品销量火热", "近30天销量上涨")}
        if key not in titles:
            return None
        return {"contentStyleId": key, "popupTitle": titles[key][0], "popupBenefit": titles[key][1],
                "leftButtonContent": "我知道了", "rightButtonContent": "立即报价",
                "leftReturnUrl": "", "rightReturnUrl": "http://127.0.0.1:8780/growth/quote", "unit": "元",
                "indexWareList": [{"indexSpuId": x["spuId"], "indexSkuId": x["skuId"], "indexSkuName": x["skuName"],
                                   "indexSkuImgUrl": x["skuImgUrl"], "skuPriceRank": str(i + 3),
                                   "quotationPrice": x["quotationPrice"], "lastDaySaleAmt": x["lastDaySaleAmt"],
                                   "indexSkuAttrList": x["skuPropList"],
                                   "upArrowContent": {"arrowFirstLine": "高于同行", "arrowSecondLine": "5%"},
                                   "downArrowContent": {"arrowFirstLine": "排名", "arrowSecondLine": "第%d名" % (i + 3)}}
                                  for i, x in enumerate(skus)], "subscriptionList": []}
    if api == AD_POPUP_API:
        return {"canShow": not STATE.get("adPopupShown"), "label1": "广告推广，新品快速起量", "label2": "已为你挑选商品",
                "url": "http://127.0.0.1:8780/ads/new",
                "spuList": [{"spuId": int(x["spuId"]), "spuName": x["skuName"], "imgUrl": x["skuImgUrl"]} for x in skus]}
    if api == AD_STRATEGY_API:
        STATE["adPopupShown"] = True
        return "ok"
    if api == OPPORTUNITY_POPUP_API:
        return {"title": "商机推荐", "subTitle": "以下商品近期需求旺盛", "atmosphereText": "", "msgId": "M1",
                "leftButtonCode": "", "rightButtonCode": "", "salerRecStyle": 0,
                "opportunityList": [{"id": "O%s" % x["skuId"], "name": x["skuName"], "imageUrls": [],
                                     "jdHeat": {"showValue": x["lastDaySaleAmt"], "unit": ""},
                                     "supplyDemandRatio": {"showValue": "1.5", "unit": ""}} for x in skus],
                "operationLinks": []}
    if api == PRICE_ADJUST_API:
        data = ((body.get("request") or {}).get("data") or {}) if isinstance(body, dict) else {}
        out = []
        for q in data.get("priceAdjustQueryInfoList") or []:
            x = next((k for k in skus if k["skuId"] == str(q.get("skuId"))), None)
            price = str(q.get("promoModifyPrice") or "")
            if x is None:
                out.append({"skuId": q.get("skuId"), "isSuccess": False, "reason": "商品不存在"})
            elif not price:
                out.append({"skuId": x["skuId"], "isSuccess": False, "reason": "请填写价格"})
            else:
                x["handPrice"] = price
                out.append({"skuId": x["skuId"], "isSuccess": True, "reason": ""})
        return out
    return None


DUCC_API = "dsm.base.service.ducc.query"


def answer_ducc(body):
    """The app's remote configuration (DuccUtil.queryDUCCConfigCon, at start and on the inspire
    close dialog's retry): the kept config object from the state file's "ducc" (member -> value);
    made up on the first read with the reasons that the inspire floors' close dialog lists
    ("stimulateCloseReason": id, name, icon)."""
    return STATE.setdefault("ducc", {"stimulateCloseReason": [
        {"id": 1, "name": "已处理过了", "iconUrl": ""},
        {"id": 2, "name": "建议不适合我的店铺", "iconUrl": ""},
        {"id": 3, "name": "不想再看到此类建议", "iconUrl": ""}]})


AI_CHAT_API = "dsm.shop.api.insChat.findChat"
AI_INSPIRES_API = "dsm.shop.center.InspireAgentFacade.findInspires"


def answer_ai_chat(body):
    """The C-shop home's AI diagnosis floor (AiBusinessDiagnoseFloor): the account's diagnosis,
    started on the first read (state file "aiDiagnosis": start time, estimated seconds, title,
    assistant link, benefits): status 1 (running) until its estimated time has passed, then 2
    (done) with the analysis message, whose focus block names the inspire ids of the kept inspire
    instances (findInspireData's), two at most."""
    d = STATE.setdefault("aiDiagnosis", {"startedAt": time.time(), "estimatTime": 3, "title": "AI经营诊断",
                                         "titleIcon": "", "appAssistantJumpLink": "http://127.0.0.1:8780/ai/assistant",
                                         "useDetail": "已有<red>1200</red>位商家使用",
                                         "benefitList": ["找出经营短板", "给出改进建议"]})
    done = time.time() - d["startedAt"] >= d["estimatTime"]
    answer = {k: d[k] for k in ("estimatTime", "title", "titleIcon", "appAssistantJumpLink", "useDetail", "benefitList")}
    answer.update(traceId="T%d" % int(d["startedAt"]), downgrade=False, status=2 if done else 1)
    if done:
        items = [{"title": x["instanceDetail"][0]["title"], "dataType": "motivate",
                  "contentList": [{"keyword": x["instanceDetail"][0].get("tagText", ""),
                                   "content": x["instanceDetail"][0].get("subTitle", "")}],
                  "data": [{"id": x["inspireId"]}]}
                 for x in answer_inspire("findInspireData", {})["instanceData"][:2] if x.get("instanceDetail")]
        analysis = [{"title": "需重点关注问题与建议", "dataList": items}]
        answer["historyMessage"] = {"traceId": answer["traceId"], "message": "诊断完成<analysis_data>%s</analysis_data>"
                                    % json.dumps(analysis, ensure_ascii=False)}
    return answer


def answer_ai_inspires(body):
    """The AI diagnosis floor's inspire cards: the kept inspire instances whose inspireId the call
    names ({"param": {"bizRequest": {"inspireIds": [...]}}}), in the kept order."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    ids = (param.get("bizRequest") or {}).get("inspireIds") or []
    return [x for x in answer_inspire("findInspireData", {})["instanceData"] if x["inspireId"] in ids]


DEGREE_API = "dsm.grow.ware.indextrade.IndexWareService.getIndexWareJmHome"


def answer_degree(body):
    """The C-shop home's trade-index floor (DegreeFloor): the floor's subtitle, its "more" text and
    page, and the index wares, each with its picture, attribute tags, join button, prices, stock
    and order figures. Made up on the first read, kept (state file "indexWares")."""
    wares = STATE.setdefault("indexWares", [
        {"indexSpuId": "SPU1", "indexSkuId": "SKU1", "indexSkuName": "夏季纯棉短袖T恤", "indexSkuImgUrl": "",
         "indexSkuAttrList": ["纯棉", "宽松"], "buttonList": [{"code": "join", "name": "立即参与",
                                                            "jumpLink": "http://127.0.0.1:8780/degree/join/SKU1"}],
         "indexSkuCurrentPrice": "59.90", "indexSkuPrice": "79.00", "indexSkuStock": "1200", "indexSkuStockUnit": "件",
         "buyerOrderValue": "35800", "buyerOrderValueUnit": "元"},
        {"indexSpuId": "SPU2", "indexSkuId": "SKU2", "indexSkuName": "便携保温杯500ml", "indexSkuImgUrl": "",
         "indexSkuAttrList": ["316不锈钢"], "buttonList": [],
         "indexSkuPrice": "99.00", "indexSkuStock": "800", "indexSkuStockUnit": "个",
         "buyerOrderNum": "420", "buyerOrderNumUnit": "单"}])
    return {"subtitle": "行业热销商品，参与指数交易", "readMoreText": "更多商品",
            "readMoreUrl": "http://127.0.0.1:8780/degree/more", "indexWareList": wares}


ACCOUNT_ROUTING_API = "dsm.jmapp.user.UserLocaleProvider.accountInfoRouting"


def answer_account_routing(body):
    """Whether shop info shows for the signed-in account's belongType (WorkbenchApp, after login;
    body {"belongUserInfoReq": {"belongType", "version", "clientVersion"}}): the state file's
    "shopInfoRouting" map (belongType -> true/false), true for a type it does not name."""
    req = body.get("belongUserInfoReq") if isinstance(body, dict) and isinstance(body.get("belongUserInfoReq"), dict) else {}
    return bool(STATE.get("shopInfoRouting", {}).get(str(req.get("belongType") or ""), True))


USER_BASE_INFO_API = "dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo"


def answer_user_base_info(headers):
    """The signed-in account's base info (the login's last step, after the socket login), for the pin
    of the request's Cookie: a POP shop (belongType "1") of its own, on the workbench of the account's "routing"
    setting (2, the new workbench, unless the state file's account says 1, the older one); its belongBizId is
    the numeric id of the account's kept shop (kept_shop), which the app reads as its vender id."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    acc = STATE["accounts"].get(pin) or {}
    belong = {"pin": pin, "belongType": acc.get("belongType", "1"), "belongTypeName": "POP",
              "belongBizId": kept_shop(headers)["shopId"] if pin else "",
              "belongBizName": pin, "dsmBelongType": acc.get("belongType", "1"), "accountBelongType": "1", "subPin": "0"}
    return {"routing": acc.get("routing", 2), "newGrowth": 0, "newMyShop": 0, "messageCShop": 0, "userBelongInfo": belong}


PAGE_CONFIG_API = "dsm.jm.app.mobile.page.config"
GUIDANCE_API = "dsm.support.guidance.GuidanceFacadeService.queryGuidance"
PAGE_DISPLAY_API = "dsm.jmapp.service.pageConfigJsfService."


def answer_page_display(verb, body):
    """The floor-setting page (FloorSettingViewModel): updatePageModuleDisplay ({"param": {belongType,
    belongBizId, items: [{show, resourceCode}]}}) sets each named module's show flag in every page of
    the state's "pageConfig", so the home's next page-config call answers it; updateRedPoint clears the
    modules' newFlag. Both answer true."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    shows = {str(i.get("resourceCode")): bool(i.get("show")) for i in param.get("items") or [] if isinstance(i, dict)}
    for modules in STATE.setdefault("pageConfig", {}).values():
        for m in modules:
            if verb == "updateRedPoint":
                m["newFlag"] = False
            elif m.get("resourceCode") in shows:
                m["show"] = shows[m["resourceCode"]]
    return True


def answer_page_config(body):
    """The signed-in home page's floors (the workbench, WorkStationViewModel; body {"param":
    {"platform", "pageConfigCode", "routing", "cmdVersion"}}): the state file's "pageConfig" map
    (pageConfigCode -> module list) answers each module as {resourceCode, resourceName, display
    (1: the user may hide it), show (the server shows it), newFlag, preview}; a page asked for the
    first time starts from a made-up list, kept. expirationTime is in minutes. The older workbench (an account of
    routing 1, JmWorkFragment) has a page of its own, "workbench_old", that it asks over the socket (answer_tcp_scene)."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    code = str(param.get("pageConfigCode") or "workbench") + ("_old" if str(param.get("routing")) == "1" else "")
    modules = STATE.setdefault("pageConfig", {}).setdefault(code, [
        {"resourceCode": "announcement_app", "resourceName": "公告", "display": 1, "show": True, "newFlag": False, "preview": ""},
        {"resourceCode": "todo_app", "resourceName": "待办事项", "display": 1, "show": True, "newFlag": False, "preview": ""},
        {"resourceCode": "shop_plugin_app", "resourceName": "常用应用", "display": 0, "show": True, "newFlag": False, "preview": ""},
        {"resourceCode": "market_calendar_app", "resourceName": "营销日历", "display": 1, "show": True, "newFlag": False, "preview": ""}]
        if code == "workbench_old" else [
        {"resourceCode": "shop_task_app", "resourceName": "店铺任务", "display": 0, "show": True, "newFlag": False, "preview": ""},
        {"resourceCode": "shop_todo_task_app", "resourceName": "待办", "display": 1, "show": True, "newFlag": False, "preview": ""},
        {"resourceCode": "funds_center_vc", "resourceName": "金融服务", "display": 1, "show": True, "newFlag": False, "preview": ""},
        {"resourceCode": "openshop_help_app", "resourceName": "开店帮助", "display": 1, "show": True, "newFlag": True, "preview": ""}])
    return {"expirationTime": 5, "showRedPoint": any(m.get("newFlag") for m in modules), "pageModuleConfigList": modules}


def answer_guidance(body):
    """The new-user guide's pages of a guide type (JmGuildDialog; body {"type"}): the state file's
    "guidance" map (type -> [{imgUrl, title, text}]); none for a type it does not name."""
    kind = str(body.get("type") or "") if isinstance(body, dict) else ""
    if kind in REMINDER_GUIDES:
        # the reminder settings' set-up manual (JMNewMsgReminderSettingActivity): made up once, kept
        return STATE.setdefault("guidance", {}).setdefault(kind, [
            {"imgUrl": "", "title": "第%d步" % (i + 1), "text": text} for i, text in enumerate(REMINDER_GUIDES[kind])])
    return STATE.get("guidance", {}).get(kind, [])


REMINDER_GUIDES = {
    "notification": ["打开手机设置，进入应用管理", "找到本应用，打开通知管理", "开启允许通知"],
    "app_ringing": ["在提醒设置中点击去设置", "为消息选择提示音"],
    "powerSave": ["打开手机设置，进入电池", "关闭省电模式"],
    "no_disturb_focus_set": ["打开手机设置，进入勿扰模式", "关闭勿扰或将本应用加入例外"]}


# settings
SHOP_STATUS_API = "dsm.seller.shop.basic.ShopStatusQueryViewFacade."


def answer_shop_status(verb, body):
    """The shop status screen (JmShopStatusActivity): getShopStatusReasonAndInfluence answers the shop's status
    code (1 online, 2 offline, 4 paused, 5 other), when it changed and why ({changeTime, shopStatus,
    changeReasons: [{changeReason, influence}]}); getShopNormalOperationCondition ({"param": {"venderId"}}) the
    conditions to reopen, each with its jump ({conditionDetails: [{condition, satisfied, appJumpKey,
    appJumpLink, appJumpParam}]}). Kept in STATE["shopStatus"]; a paused shop with two reasons and two
    conditions is made up on the first ask."""
    kept = STATE.setdefault("shopStatus", {
        "shopStatus": 4, "changeTime": int(time.time() * 1000),
        "changeReasons": [{"changeReason": "店铺资质已过期", "influence": "店铺暂停营业，商品不可售"},
                          {"changeReason": "保证金不足", "influence": "无法发布新商品"}],
        "conditionDetails": [
            {"condition": "更新店铺资质", "satisfied": False, "statusKey": "qualification", "appJumpKey": "去更新",
             "appJumpLink": "openUrl", "appJumpParam": json.dumps({"url": "https://shop.example/qualification"})},
            {"condition": "补缴保证金", "satisfied": False, "statusKey": "deposit", "appJumpKey": "去缴纳",
             "appJumpLink": "openUrl", "appJumpParam": json.dumps({"url": "https://shop.example/deposit"})}]})
    if verb == "getShopStatusReasonAndInfluence":
        return {"changeTime": kept["changeTime"], "shopStatus": kept["shopStatus"],
                "changeReasons": kept["changeReasons"]}
    return {"shopStatus": kept["shopStatus"], "conditionDetails": kept["conditionDetails"]}


# settings: the shop info screen
SHOP_MANAGEMENT_API = "dsm.jmapp.user.MyShopInfoProvider.getShopManagementInfo"
SHOP_LOGO_CHECK_API = "dsm.shop.shopdecoration.view.ShopQueryFacade.checkShopLogoUpdate"
SHOP_LOGO_UPDATE_API = "dsm.seller.shop.view.shopdecoration.ShopOperationFacade.updateShopLogoUriSquare"
SHOP_BRIEF_UPDATE_API = "dsm.seller.shop.view.shopdecoration.ShopOperationFacade.updateShopBrief"
SHOP_NAME_RULE_API = "dsm.seller.shop.view.ShopNamedQueryViewFacade.getShopNamedRule"
SHOP_NAME_UPDATE_API = "dsm.shop.shopbasic.ShopNamedWriteViewFacade.updateShopName"
SHOP_NAME_SUFFIXES = ["旗舰店", "专营店", "专卖店"]


def kept_shop(headers, pin=None):
    """The shop of the request's pin (Cookie), or of the pin given, kept as the account's "shop": its name, brief,
    logo path, id and the name changes and logo changes left this year. Made up from the pin on the first ask."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "") if pin is None else pin
    acc = STATE["accounts"].setdefault(pin, {"pin": pin})
    return acc.setdefault("shop", {
        "shopName": (pin or "shop") + "旗舰店", "brief": "", "logo": "",
        "shopId": str(10000000 + int(hashlib.md5(pin.encode()).hexdigest(), 16) % 90000000),
        "nameTimes": 6, "nameLeft": 6, "logoTimes": 5, "logoLeft": 5})


HIGH_FREQUENCY_API = "dsm.myShop.service.highFrequencyFunctionService.getHighFrequencyFunction"


def answer_high_frequency(body, headers):
    """The shop management page's tool floors (JmShopMgtToolFloor, JmShopMgtToolLineFloor; HighFrequencyRequest
    {"highFrequencyFunctionReq": {belongType, clientVersion}}): the account's frequent tools [{name, icon, api,
    param, tag, authCode, hasAuth, showRedDot}], kept as the account's "hfTools"; made up on the first ask, the
    help-service entry's api following the environment. A sub-account (belongType other than the main "1" or
    empty) has no right to the tools marked "main"."""
    req = body.get("highFrequencyFunctionReq") if isinstance(body.get("highFrequencyFunctionReq"), dict) else {}
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    acc = STATE["accounts"].setdefault(pin, {"pin": pin})
    tools = acc.setdefault("hfTools", [
        {"name": "店铺装修", "api": "openShopDecoration", "param": "{}", "tag": "", "authCode": "main"},
        {"name": "子账号管理", "api": "openSubAccount", "param": "{}", "tag": "", "authCode": "main"},
        {"name": "店铺资质", "api": "openUrl", "param": json.dumps({"url": "https://shop.example/qualification"}),
         "tag": "新", "authCode": ""},
        {"name": "客服中心", "api": "helpServiceCenter", "param": "{}", "tag": "", "authCode": ""}])
    sub = str(req.get("belongType") or "1") not in ("1", "")
    return [dict(t, icon="", hasAuth=not (sub and t["authCode"] == "main"), showRedDot=False) for t in tools]


ADVERTISE_API = "dsm.myShop.service.advertiseService.getAdvertise"
ADVERTISE_CLOSE_API = "dsm.myShop.service.advertiseService.closeAdvertise"
NEED_LOGIN_API = "dsm.jmapp.user.MyShopInfoProvider.getNeedLoginMsg"
VIOLATION_NOTICE_API = "dsm.pop.legal.api.dsm.DsmViolationNoticeApiService.findViolationNotice"
SHOP_HEADER_API = "dsm.jmapp.user.MyShopInfoProvider.getShopHeaderInfo"


def answer_shop_mgt_floor(api, body, headers):
    """The shop management page's advertising and login floors, from the request's pin (Cookie): getAdvertise
    ({"param": {belongType, pin, belongBizId}}) the account's banner {id, imageUrl, api, param}, kept as its
    "shopMgtAd" (made up on the first ask), or null once closed; closeAdvertise ({id, pin}) closes the banner of
    that id (true) and refuses another id (false); getNeedLoginMsg ({"shopInfoReq": {belongType}}) the login
    tip {message, styleTemplate, data: [{itemList: [{key, value, api, param, mtaId}]}]}: an account of no shop
    (empty belongType) gets the register/login template (2), a shop account the tip to sign in on a computer (1);
    findViolationNotice the platform's violation notices [{noticeText}], kept as "violationNotices";
    getShopHeaderInfo the page's head from the account's kept shop (kept_shop): {headerInfo: {venderId, shopName,
    data: [{itemList: [{code shopStar/shopStatus/shopHomepage, value, displayStyle, api}]}], api, param}, clickArea,
    logo: {logoUrl}, authResult}. Returns the data."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    acc = STATE["accounts"].setdefault(pin, {"pin": pin})
    ad = acc.setdefault("shopMgtAd", {"id": 7001, "imageUrl": "https://img.example/shopmgt/banner.png",
                                      "api": "openUrl", "param": json.dumps({"url": "https://shop.example/ad"}),
                                      "closed": False})
    if api == ADVERTISE_API:
        return None if ad["closed"] else {k: ad[k] for k in ("id", "imageUrl", "api", "param")}
    if api == ADVERTISE_CLOSE_API:
        if str(body.get("id")) != str(ad["id"]):
            return False
        ad["closed"] = True
        return True
    if api == SHOP_HEADER_API:
        shop = kept_shop(headers)
        return {"headerInfo": {"venderId": shop["shopId"], "shopName": shop["shopName"], "api": "shopInfo", "param": "{}",
                               "data": [{"itemList": [
                                   {"code": "shopStar", "key": "店铺星级", "value": "4.5"},
                                   {"code": "shopStatus", "key": "店铺状态", "value": "营业中", "displayStyle": 3},
                                   {"code": "shopHomepage", "key": "店铺首页", "value": "",
                                    "api": "https://shop.example/" + shop["shopId"]}]}]},
                "clickArea": True, "logo": {"logoUrl": shop["logo"]}, "authResult": True}
    if api == VIOLATION_NOTICE_API:
        return [{"noticeText": n} for n in STATE.setdefault("violationNotices", [
            "某店铺因售假被清退", "某店铺因虚假发货被扣分", "某店铺因违规刷单被处罚"])]
    req = body.get("shopInfoReq") if isinstance(body.get("shopInfoReq"), dict) else {}
    if not req.get("belongType"):
        return {"message": "登录京麦，开启店铺经营", "styleTemplate": 2, "data": []}
    return {"message": "电脑端登录", "styleTemplate": 1, "data": [{"itemList": [
        {"key": "pc", "value": "在电脑上登录京麦工作台", "api": "openUrl",
         "param": json.dumps({"url": "https://shop.example/pc"}), "mtaId": "me_pc_login"}]}]}


def answer_shop_management(api, body, headers):
    """The shop info screen (JmShopInfoActivity, ShopInfoViewModel) and its sheets, answered from the kept
    shop: getShopManagementInfo gives its groups ({data: [{itemList: [{code, key, value, values, modifiable,
    copyable, arrowMark, api, param, displayStyle}]}], vc}; the name row's param carries the yearly name
    changes, the category row several values); checkShopLogoUpdate the logo changes left ({allowSaveShopLogo,
    code SHOP_LOGO_NO_AVAILABLE_TIMES when none, limitTotalTimes, availableTimes}); updateShopLogoUriSquare
    ({"param": {"logoUriSquare"}}: an uploaded picture's path) keeps the logo while changes are left;
    updateShopBrief ({"param": {"brief"}}) keeps a brief of 1 to 20 characters; getShopNamedRule gives the
    name's parts (custom, then a suffix of SHOP_NAME_SUFFIXES); updateShopName ({"shopNamedUpdateParam":
    {"shopName", "shopNameDetailParams"}}) keeps a name whose suffix part is one of them while changes are
    left. Returns (code, msg, data)."""
    shop = kept_shop(headers)
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    if api == SHOP_LOGO_CHECK_API:
        left = shop["logoLeft"]
        return 200, "success", {"allowSaveShopLogo": left > 0, "code": "" if left > 0 else "SHOP_LOGO_NO_AVAILABLE_TIMES",
                                "msg": "" if left > 0 else "本年度店铺LOGO修改次数已用完",
                                "limitTotalTimes": shop["logoTimes"], "availableTimes": left}
    if api == SHOP_LOGO_UPDATE_API:
        path = str(param.get("logoUriSquare") or "")
        if not path:
            return 400, "请上传店铺LOGO", None
        if shop["logoLeft"] <= 0:
            return 201, "本年度店铺LOGO修改次数已用完", None
        shop["logo"], shop["logoLeft"] = path, shop["logoLeft"] - 1
        return 200, "success", path
    if api == SHOP_BRIEF_UPDATE_API:
        brief = str(param.get("brief") or "")
        if not 1 <= len(brief) <= 20:
            return 400, "店铺简介须为1到20个字", None
        shop["brief"] = brief
        return 200, "success", {"brief": brief}
    if api == SHOP_NAME_RULE_API:
        return 200, "success", {"mainShopType": 1, "subShopType": 1, "configCode": "default", "trademarkCheck": False,
                                "maxLength": 14, "shopNameConfigs": [
                                    {"name": "custom", "required": True, "title": "自定义名称"},
                                    {"name": "nameSuffix", "required": True, "title": "选择店铺后缀",
                                     "optional": SHOP_NAME_SUFFIXES}]}
    if api == SHOP_NAME_UPDATE_API:
        update = body.get("shopNamedUpdateParam") if isinstance(body, dict) else None
        update = update if isinstance(update, dict) else {}
        parts = {d.get("name"): str(d.get("value") or "") for d in update.get("shopNameDetailParams") or []
                 if isinstance(d, dict)}
        if not parts.get("custom") or parts.get("nameSuffix") not in SHOP_NAME_SUFFIXES:
            return 400, "店铺名称须由自定义名称和店铺后缀组成", None
        if shop["nameLeft"] <= 0:
            return 201, "本年度店铺名称修改次数已用完", None
        shop["shopName"], shop["nameLeft"] = parts["custom"] + parts["nameSuffix"], shop["nameLeft"] - 1
        return 200, "success", "true"
    host = (headers or {}).get("Host") or "127.0.0.1"
    name_param = json.dumps({"totalUpdateTimes": shop["nameTimes"], "availableUpdateTimes": shop["nameLeft"],
                             "invalid": True, "updateTemplateType": "1"})
    basic = [
        {"code": "shopLogo", "key": "店铺LOGO", "value": "http://%s/files/%s" % (host, shop["logo"]) if shop["logo"] else "",
         "modifiable": True, "arrowMark": True},
        {"code": "shopName", "key": "店铺名称", "value": shop["shopName"], "modifiable": True, "arrowMark": True,
         "param": name_param, "mtaId": "jmapp_shopInfo_name_click"},
        {"code": "shopBrief", "key": "店铺简介", "value": shop["brief"] or "暂无简介", "modifiable": True, "arrowMark": True},
        {"code": "shopId", "key": "店铺ID", "value": shop["shopId"], "copyable": True}]
    more = [
        {"code": "mainCategory", "key": "主营类目", "values": [{"value": "服饰内衣", "copyable": False},
                                                          {"value": "鞋靴", "copyable": False}]},
        {"code": "addressMaintenance", "key": "店铺地址", "value": "北京市朝阳区", "modifiable": False, "arrowMark": True},
        {"code": "shopClosure", "key": "注销店铺", "value": "", "arrowMark": True}]
    return 200, "success", {"data": [{"itemList": basic}, {"itemList": more}], "vc": False}
# /settings: the shop info screen


AUTHORITY_API = "dsm.jm.center.AuthorityManageProxy.getMobileAuthorityInfoNew"
SHOP_STAR_API = "dsm.jmapp.data.JmShopInfoProxy.getWindVaneScore"
WIND_VANE_API = "dsm.pop.jm.center.jsf.shop.JmShopInfoJsp.getNewWindVane"
HOME_PATH_API = "dsm.appbff.remoting.home.HomeProvider.getPath"
DEVICE_LIST_API = "dsm.pop.jm.user.service.DeviceProvider.qrDeviceBindList"
DEVICE_UNBIND_API = "dsm.pop.jm.user.service.DeviceProvider.deviceUnbindQr"
DEVICE_RENAME_API = "dsm.pop.jm.user.service.DeviceProvider.modifyDeviceName"


def cookie_pin(headers):
    cookie = (headers or {}).get("Cookie") or ""
    return next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")


def answer_me_page(api, body, headers):
    """The me page's rows (MeMainFragment, JMMeModelKT, JMMePresenter), for the pin of the request's Cookie:
    getMobileAuthorityInfoNew the staff and permission page of the account on this server ({url});
    getWindVaneScore the kept shop's star and level ({shopStar: {star, isShow, isGoodShop, api, param, title,
    desc, tips}, shopLevel: {level, isShow, ...}}, made up from the pin once and kept as "shopStar");
    getNewWindVane its experience score ({isPassGoodShop, goodShopPassTime, experienceNewScore,
    windVaneNewInfo: {name, value, desc, url, ...}}) from that star; HomeProvider.getPath ({"request":
    {"pathCode"}}) the link of 我的服务 (pathCode fwAppMyService; {api, param}, none for another code). Each
    link opens (openUrl) this server's page of it (mutual_page, GET /mutual/API)."""
    from urllib.parse import urlencode
    pin = cookie_pin(headers)
    acc = STATE["accounts"].setdefault(pin, {"pin": pin})
    host = (headers or {}).get("Host") or "127.0.0.1:%d" % HTTP_PORT
    if api == AUTHORITY_API:
        return {"url": "http://%s/staff?pin=%s" % (host, pin)}
    page = lambda name: "http://%s/mutual/%s?%s" % (host, name, urlencode({"param": json.dumps({"pin": pin})}))
    if api == HOME_PATH_API:
        req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
        code = str(req.get("pathCode") or "")
        return {"api": "openUrl", "param": json.dumps({"url": page(code)})} if code == "fwAppMyService" else None
    star = shop_star(pin)
    if api == SHOP_STAR_API:
        return {"shopStar": {"star": star["star"], "isShow": 1, "isGoodShop": 1 if star["star"] >= 5 else 0,
                             "api": "openUrl", "param": json.dumps({"url": page("shopStar")}), "title": "店铺星级",
                             "desc": "近30天综合评分", "tips": "店铺星级每日更新"},
                "shopLevel": {"level": star["level"], "isShow": 1, "api": "openUrl",
                              "param": json.dumps({"url": page("shopLevel")}), "title": "店铺等级",
                              "desc": "LV%d" % star["level"], "tips": "店铺等级每月更新"}}
    score = {"name": "店铺风向标", "value": "%.1f" % star["star"], "desc": "近30天", "yestodayRate": "0%",
             "rateFormat": "0%", "tabLimit": "", "url": page("windVane")}
    return {"isPassGoodShop": "1" if star["star"] >= 5 else "0", "goodShopPassTime": "",
            "experienceNewScore": score, "windVaneNewInfo": score}


def shop_star(pin):
    """The star and level of the account's shop, made up from the pin once and kept as its "shopStar"."""
    h = int(hashlib.md5(pin.encode()).hexdigest(), 16)
    return STATE["accounts"].setdefault(pin, {"pin": pin}).setdefault("shopStar", {"star": 3 + (h % 21) / 10.0,
                                                                                   "level": 1 + h % 6})


def keep_device(pin, device_id, platform):
    """Keeps a device that signed in to the account (the phone's socket login, a computer's QR sign-in)."""
    devices = STATE["accounts"].setdefault(pin, {"pin": pin}).setdefault("devices", [])
    devices[:] = [d for d in devices if d.get("deviceId") != device_id]
    devices.append({"deviceId": device_id, "platform": platform, "online": True,
                    "time": time.strftime("%Y-%m-%d %H:%M:%S")})


def answer_devices(api, body, headers):
    """The account's devices (DeviceListRepository, DeviceRepository, LoginDataRepository), kept per pin of the
    request's Cookie under "devices" ({deviceId, platform, time, online}): the phone whose socket login
    (cmd 30000) sent its name and model, the computers that its QR sign-in confirmed. qrDeviceBindList gives
    them; deviceUnbindQr ({"param": {"qrDeviceId"}}) removes one; modifyDeviceName ({"param": {"deviceId",
    "deviceName"}}) renames one. Returns (code, msg, data)."""
    devices = STATE["accounts"].setdefault(cookie_pin(headers), {}).setdefault("devices", [])
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    if api == DEVICE_LIST_API:
        return 200, "success", devices
    key = str(param.get("qrDeviceId") or param.get("deviceId") or "")
    found = [d for d in devices if d.get("deviceId") == key]
    if not found:
        return 404, "设备不存在", None
    if api == DEVICE_UNBIND_API:
        devices.remove(found[0])
        return 200, "success", None
    name = str(param.get("deviceName") or "").strip()
    if not name:
        return 400, "设备名称不能为空", None
    found[0]["platform"] = name
    return 200, "success", name


ACCOUNT_CLOSE_DISPLAY_API = "dsm.jm.user.accountCloseProvider.AccountCloseDisplay"
ACCOUNT_CLOSE_API = "dsm.jm.user.service.AccountManageProvider.accountClose"


def answer_account_close(api, headers):
    """The deregister screen (JmDeregisterComposeActivity), for the pin of the request's Cookie.
    AccountCloseDisplay: whether the JD account's own close button shows ({displayJDAccountClose}, the
    account's kept "displayJDAccountClose", true unless set). accountClose: an account that still holds a
    shop (belongType "1", a POP shop, as getUserBaseInfo answers) is refused with the reason; any other is
    closed ("closed" kept with the time) and answers "true". Returns (code, msg, data)."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    acc = STATE["accounts"].setdefault(pin, {"pin": pin})
    if api == ACCOUNT_CLOSE_DISPLAY_API:
        return 200, "success", {"displayJDAccountClose": bool(acc.get("displayJDAccountClose", True))}
    if acc.get("belongType", "1") == "1":
        return 10001, "账号下仍有未关闭的店铺，请先关闭店铺后再申请注销", None
    acc["closed"] = int(time.time() * 1000)
    return 200, "success", "true"


ACCOUNT_INFO_API = "dsm.jmapp.user.UserLocaleProvider.getAccountInfo"
# the shop info fragment (JmShopInfoFragment) asks for the same groups under the older name
SHOP_INFO_API = "dsm.jmapp.user.UserLocaleProvider.getShopInfo"


def answer_account_info(headers):
    """The account and security list (JmAccountSecurityComposeActivity; body {"belongUserInfoReq":
    {"belongType", "version"}}), for the pin of the request's Cookie: {accountInfoGroupList: [{title,
    accountInfoBodyList: [{key, value, api, param, mtaId, copyable}]}]}. Kept as the account's
    "accountInfo"; made up from the pin on the first ask: the account (copyable), its phone and shop, and
    the WeChat binding with the mutual api that binds it."""
    cookie = (headers or {}).get("Cookie") or ""
    pin = next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    acc = STATE["accounts"].setdefault(pin, {"pin": pin})
    return acc.setdefault("accountInfo", {"accountInfoGroupList": [
        {"title": "账号信息", "accountInfoBodyList": [
            {"key": "账号", "value": pin, "copyable": True, "mtaId": "MyAccount_Account"},
            {"key": "手机号", "value": "138****" + str(int(hashlib.md5(pin.encode()).hexdigest(), 16) % 10000).zfill(4), "mtaId": "MyAccount_Phone"},
            {"key": "店铺名称", "value": pin + "的店铺", "mtaId": "MyAccount_ShopName"}]},
        {"title": "账号绑定", "accountInfoBodyList": [
            {"key": "微信", "value": "未绑定", "api": "bindWeChat", "param": json.dumps({"pin": pin}),
             "mtaId": "MyAccount_WeChat"}]}]})
# /settings


RED_DOT_API = "dsm.jmapp.reddot.RedDotProvider."


def answer_red_dot(verb, body):
    """The workbench's badges (BadgeManager): getRedDotModule answers a module's badges
    ({"param": {"moduleId"}}) as {"md5", "infoList": [{itemId, redType 1 dot / 2 number, redValue}]},
    the md5 taken over the list so that the app saves only a changed one; calcelRedDotModule
    ({"param": {"itemId"}}) clears that item's badge, calcelNewSignItem ({"param": {"moduleId",
    "itemId"}}) drops it from the module. The first read of a module starts from made-up badges, kept."""
    param = body.get("param") if isinstance(body, dict) and isinstance(body.get("param"), dict) else {}
    modules = STATE.setdefault("redDots", {})
    if verb == "getRedDotModule":
        module = str(param.get("moduleId") or "")
        items = modules.setdefault(module, [
            {"itemId": "P_ORDER", "redType": 2, "redValue": 3, "location": 0},
            {"itemId": "P_GOODS", "redType": 1, "redValue": 0, "location": 0}])
        md5 = hashlib.md5(json.dumps(items, sort_keys=True).encode()).hexdigest()
        return {"md5": md5, "infoList": items}
    item_id = str(param.get("itemId") or "")
    if verb == "calcelRedDotModule":
        for items in modules.values():
            for it in items:
                if it.get("itemId") == item_id:
                    it["redType"], it["redValue"] = 0, 0
        return True
    if verb == "calcelNewSignItem":
        module = str(param.get("moduleId") or "")
        modules[module] = [it for it in modules.get(module, []) if it.get("itemId") != item_id]
        return True
    return None


NOTICE_API = "dsm.mtt.jmhome.MttResourceExtJsfService.queryJmNoticeList"


def answer_notices(body):
    """The C-shop workbench's notice floor: the notices published to the asked domain
    ({"JmNoticeQuery": {"client", "domainType"}}), each with its id, title, channel tag, link and
    publish time (ms). The first read makes three made-up notices, kept; a notice edited out of
    the state file is gone from the floor."""
    notices = STATE.setdefault("notices", [
        {"id": "N%d" % i, "title": t, "channelName": c, "topType": "0", "topLabel": "", "domainType": "",
         "url": "http://127.0.0.1:8780/notice/N%d" % i, "verifyDate": str(int(time.time() * 1000) - i * 86400000),
         "timeStamp": "", "timeDesc": ""}
        for i, (t, c) in enumerate([("关于春节期间物流安排的通知", "平台公告"), ("店铺评分规则更新说明", "规则"),
                                    ("新商家扶持计划开启报名", "活动")], 1)])
    return {"list": notices, "more": "1" if len(notices) > 2 else "0"}


NOTIFY_API = "dsm.shop.center.inspireReferralFacade.findNotification"


def answer_notifications(body):
    """The C-shop workbench's notification strip (the yellow bar): the account's warnings for the
    asked source ({"request": {"belongParam": {"source"}}}), each an instance with its details (text,
    icon, buttons: a page link, or an api with its param for executeType 8). Made up per source on
    the first read, kept."""
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    source = str((req.get("belongParam") or {}).get("source") or "")
    kept = STATE.setdefault("notifications", {})
    if source not in kept:
        kept[source] = [
            {"instanceId": "I1", "finesseId": "F1", "inspireId": "S1", "instanceDetail": [
                {"bizId": "B1", "bizData": "stock", "operatingContent": "3件商品库存不足，请及时补货", "iconUrl": "",
                 "buttonList": [{"buttonName": "去补货", "buttonUrl": "http://127.0.0.1:8780/stock", "api": "",
                                 "param": "", "executeType": "1", "buttonCode": "stock"}]}]},
            {"instanceId": "I2", "finesseId": "F2", "inspireId": "S2", "instanceDetail": [
                {"bizId": "B2", "bizData": "aftersale", "operatingContent": "2笔售后单即将超时", "iconUrl": "",
                 "buttonList": [{"buttonName": "去处理", "buttonUrl": "", "api": "jmAfterSale", "param": "{}",
                                 "executeType": "8", "buttonCode": "aftersale"}]}]}]
    return kept[source]


MERCHANT_SPEED_API = "dsm.grow.shop.newvender.queryNewVenderRuleHomePage"
GROWTH_BANNER_API = "dsm.grow.shop.smallshop.showRightBanner"
GROWTH_ACCELERATE_API = "dsm.grow.shop.newvender.queryNewVenderRuleCZ"


def answer_growth_accelerate(body):
    """The growth tab's new-merchant guide floor, its accelerate panel: the account's accelerate state
    (0 not taken, 1 accelerating, 2 paused, 3 ended; any other hides it) and its rights line (HTML).
    Made up on the first read, kept."""
    return STATE.setdefault("growthAccelerate", {"isShow": True, "accelerateStatus": 1,
                                                 "flowRightsDesc": "流量加速中，剩余<font color='#ED2728'>15</font>天"})


SHOP_OPERATION_API = "dsm.grow.shop.dashboard.getVenderGrowthModulesInAppGrowthHeader"


def answer_growth_shop_operation(body):
    """The growth tab's shop operation floor: its goods operation pages from the kept goods (type 1 the goods to
    operate of the opportunity floor and how many have a price star under 4; type 2 the first of them with its
    picture and name; type 3 the growth pop-ups' goods and how many have a goal price under their hand price),
    the shop growth card and the opportunity goods card (the count of the kept opportunities). Names, lines and
    links are made up on the first read and kept ("growthShopOperation")."""
    kept = STATE.setdefault("growthShopOperation", {
        "wares": [{"moduleName": "商品体检", "indexUnit": "个", "indexDesc": "价格星级低于4星的商品待优化"},
                  {"moduleName": "爆款商品", "indexUnit": "次", "indexDesc": "近7日浏览量"},
                  {"moduleName": "价格优化", "indexUnit": "个", "indexDesc": "可调价商品"}],
        "shopGrowth": {"moduleName": "店铺成长", "indexValue": "86", "indexUnit": "分", "indexDesc": "超过72%的同行",
                       "jumpUrl": "http://127.0.0.1:8780/grow/shop"},
        "blueSea": {"moduleName": "机会商品", "indexUnit": "个", "indexDesc": "蓝海商品待上架",
                    "jumpUrl": "http://127.0.0.1:8780/opportunity/all"}})
    page = answer_opportunities({})
    goods = page["appWareOperationSkuList"]
    low = [g for g in goods if float((g.get("priceStar") or {}).get("showValue") or 0) < 4]
    skus = growth_skus()
    cheaper = [k for k in skus if float(k.get("goalPrice") or 0) < float(k.get("handPrice") or 0)]
    first = (goods[0] if goods else {}).get("skuInfo") or {}
    wares = [dict(kept["wares"][0], wareOperationModuleType=1, indexValue=str(len(low)), jumpUrl=page["wareOperationUrl"],
                  totalProductCount=str(len(goods)), abnormalProductCount=str(len(low)))]
    if first:
        wares.append(dict(kept["wares"][1], wareOperationModuleType=2, indexValue=str(goods[0].get("skuLast7DayPv") or "0"),
                          jumpUrl=goods[0].get("skuDetailUrl") or "", productMainImageUrl=first.get("skuImageUrl") or "",
                          productTitle=first.get("skuName") or ""))
    wares.append(dict(kept["wares"][2], wareOperationModuleType=3, indexValue=str(len(cheaper)), jumpUrl=page["wareOperationUrl"],
                      priceStarProductCount=str(len(skus)), priceFallStarProductCount=str(len(cheaper))))
    return {"wareOperationModules": wares, "shopGrowthModule": dict(kept["shopGrowth"]),
            "blueSeaModule": dict(kept["blueSea"], indexValue=str(len(page["opportunityStyleList"])))}


def answer_merchant_speed(body):
    """The C-shop workbench's new-merchant speed-up floor: the account's speed-up state (stage goal,
    days and merchants sped up or the optimisation value, the button and its page, the gift bag
    icon and link). Made up on the first read, kept; "isShow" false hides the floor."""
    return STATE.setdefault("merchantSpeed", {
        "isShow": True, "accelerateVenderNum": "1280", "accelerateTotalDays": "15", "operateDesc": "去发布商品",
        "accelerateStatus": 1, "accelerateVenderNumUnit": "家", "stageReachDesc": "发布10件商品",
        "stageReachUnit": "件", "operateJumpUrl": "http://127.0.0.1:8780/grow/publish", "bagImageUrl": "",
        "bagUrl": "", "diffValue": "", "diffValueUnit": "", "getBenefitVenderNum": "", "getBenefitVenderNumUnit": ""})


SHOP_TASK_API = "dsm.jm.user.service.OpenShopProvider.openShopTask"


def answer_shop_tasks(body):
    """The C-shop workbench's open-a-shop task floor: the steps of opening the shop (module id, name,
    state line, description, button, its api and param, the dialog's title and button), the current
    step flagged. Made up on the first read, kept; a step with module id "04" makes the floor show the
    single "complete your shop" card."""
    return STATE.setdefault("shopTasks", [
        {"moduleId": "01", "moduleName": "入驻开店", "moduleTitle": "已完成", "moduleDesc": "提交资质并缴费",
         "moduleBtn": "查看", "moduleFlag": False, "moduleIcon": "", "api": "jmSettleFlow", "param": "{}",
         "dialogTitle": "入驻开店", "dialogButton": "知道了"},
        {"moduleId": "02", "moduleName": "发布商品", "moduleTitle": "进行中", "moduleDesc": "发布首件商品，店铺即可上线",
         "moduleBtn": "去发布", "moduleFlag": True, "moduleIcon": "", "api": "jmPublishWare", "param": "{}",
         "dialogTitle": "发布商品", "dialogButton": "去发布"}])


SHOP_NOTIFY_API = "dsm.jm.appData.shopNotify.getMobileShopNotify"
SHOP_NOTIFY_SAVE_API = "dsm.jm.appData.shopNotify.updMobileShopNotify"


def answer_shop_notify(api, body):
    """The C-shop workbench's shop to-do figures (WorkTodoFloor) and their editing sheet: the figures
    (id, name, value, the page they open) in their kept order, each shown on the home floor or hidden.
    Saving ({"query": {"mobileShopNotifyCustom": {"showItem": [ids], "otherItem": [ids]}}}) keeps the
    shown ones in the given order, the others hidden after them; ids it does not know are left out.
    Made up on the first read (six figures, four shown), kept."""
    items = STATE.setdefault("shopNotify", [
        {"itemId": "n%d" % i, "name": n, "value": v, "moveAble": 0, "api": "jmOrderList", "param": "{\"type\":\"%s\"}" % n,
         "showNew": False, "display": i <= 4, "sort": i, "displayBubble": i == 1}
        for i, (n, v) in enumerate([("待发货", "12"), ("待付款", "3"), ("售后待审", "2"), ("待回复评价", "5"),
                                    ("库存预警", "7"), ("违规待处理", "0")], 1)])
    if api == SHOP_NOTIFY_SAVE_API:
        custom = ((body.get("query") or {}).get("mobileShopNotifyCustom") or {}) if isinstance(body, dict) else {}
        by_id = {it["itemId"]: it for it in items}
        shown = [by_id[i] for i in custom.get("showItem") or [] if i in by_id]
        hidden = [by_id[i] for i in custom.get("otherItem") or [] if i in by_id and by_id[i] not in shown]
        rest = [it for it in items if it not in shown and it not in hidden]
        for n, it in enumerate(shown + hidden + rest, 1):
            it["display"] = it in shown
            it["sort"] = n
        items[:] = shown + hidden + rest
        return True
    return {"displayRedPoint": any(it["displayBubble"] for it in items), "itemList": items}
OLD_SHOP_NOTIFY_API = "dsm.jm.appData.shopNotify."
OLD_SHOP_NOTIFY_VERBS = ("getShopNotifyModules", "sortShopNotify", "updShopNotifyDisplay")


def answer_old_shop_notify(verb, body):
    """The older workbench's shop notice card (answers 12001-12003): notice modules of notices (itemId_,
    itemTitle_, data_, protocolId_, display_, sort_), kept apart from the C-shop's figures above.
    getShopNotifyModules answers them (code_ 1), sortShopNotify ({"request": {"itemIds": [...]}})
    numbers the given ones in that order, updShopNotifyDisplay ({"request": {"itemId", "status"}})
    shows or hides one; both answer true when they changed something. Made up on the first read (two
    modules, one notice hidden), kept."""
    modules = STATE.setdefault("shopNotifyModules", [
        {"moduleId_": m, "moduleTitle_": t, "moduleSort_": k, "icon_": "", "items_": [
            {"itemId_": i, "itemTitle_": n, "data_": v, "protocolId_": "jm_notify_" + i, "display_": d, "sort_": o}
            for i, n, v, d, o in items]}
        for k, (m, t, items) in enumerate([
            ("order", "订单", [("waitSend", "待发货", "12", True, 1), ("waitPay", "待付款", "3", True, 3)]),
            ("service", "售后", [("afterSale", "售后待审", "2", True, 2), ("comment", "待回复评价", "5", False, 4)])], 1)])
    req = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
    items = [i for m in modules for i in m["items_"]]
    if verb == "sortShopNotify":
        ids = [str(x) for x in (req.get("itemIds") or [])]
        hit = [i for i in items if i["itemId_"] in ids]
        for i in hit:
            i["sort_"] = ids.index(i["itemId_"])
        return bool(hit)
    if verb == "updShopNotifyDisplay":
        hit = [i for i in items if i["itemId_"] == req.get("itemId")]
        for i in hit:
            i["display_"] = bool(req.get("status"))
        return bool(hit)
    return {"code_": 1, "desc_": "", "modules_": modules}


JUMP_TOKEN_API = "passport.reqJumpToken"


def answer_jump_token(body, headers):
    """The sign-in SDK's jump token (LoginService's web cookie login): for a signed-in account's pin
    a one-time token, kept under STATE["jumpTokens"], and the page that takes it (GET /jump,
    see answer_jump); an unknown pin is refused (code 3)."""
    body = body if isinstance(body, dict) else {}
    pin = str(body.get("pin") or "")
    if pin not in STATE["accounts"]:
        return 3, "账号未登录", None
    token = uuid.uuid4().hex
    STATE.setdefault("jumpTokens", {})[token] = {"pin": pin, "params": body.get("params"), "used": False}
    host = (headers or {}).get("Host") or "127.0.0.1:8780"
    return 200, "success", {"url": "http://%s/jump" % host, "token": token}


def answer_jump(query):
    """GET /jump?wjmpkey=TOKEN&to=URL: a token given out once and not used yet signs its pin in on
    the way: 302 to URL with the login cookies (pt_key, pt_pin); else 403."""
    with LOCK:
        entry = STATE.get("jumpTokens", {}).get(query.get("wjmpkey", ""))
        if entry is None or entry.get("used"):
            return None
        entry["used"] = True
        save_state()
        return entry["pin"]


def answer_api(api, query, body, headers):
    with LOCK:
        STATE["calls"].setdefault(api, []).append({"t": int(time.time() * 1000), "query": query, "body": body})
        if api.startswith("passport.register."):
            code, msg, data = answer_register(api[len("passport.register."):], body)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api.startswith("passport.companyLogin."):
            code, msg, data = answer_company_login(api[len("passport.companyLogin."):], body)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in (ACCOUNT_CLOSE_DISPLAY_API, ACCOUNT_CLOSE_API):
            code, msg, data = answer_account_close(api, headers)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in (SHOP_MANAGEMENT_API, SHOP_LOGO_CHECK_API, SHOP_LOGO_UPDATE_API, SHOP_BRIEF_UPDATE_API,
                   SHOP_NAME_RULE_API, SHOP_NAME_UPDATE_API):
            code, msg, data = answer_shop_management(api, body if isinstance(body, dict) else {}, headers)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in (DEVICE_LIST_API, DEVICE_UNBIND_API, DEVICE_RENAME_API):
            code, msg, data = answer_devices(api, body, headers)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in (AUTHORITY_API, SHOP_STAR_API, WIND_VANE_API, HOME_PATH_API):
            data = answer_me_page(api, body, headers)
            save_state()
            return {"code": 200, "msg": "success", "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in (ADVERTISE_API, ADVERTISE_CLOSE_API, NEED_LOGIN_API, VIOLATION_NOTICE_API, SHOP_HEADER_API):
            data = answer_shop_mgt_floor(api, body if isinstance(body, dict) else {}, headers)
            save_state()
            return {"code": 200, "msg": "success", "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api == HIGH_FREQUENCY_API:
            data = answer_high_frequency(body if isinstance(body, dict) else {}, headers)
            save_state()
            return {"code": 200, "msg": "success", "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in (GROW_SKUS_API, GROW_OPPORTUNITY_PAGE_API, GROW_OPPORTUNITY_THEMES_API) \
                or api in GROW_SKU_COLLECT_APIS or api in GROW_OPPORTUNITY_COLLECT_APIS:
            code, msg, data = answer_growth_tab(api, body)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in (GROW_TOOLS_API, GROW_NEW_FEED_API, GROW_ANNOUNCEMENT_API):
            code, msg, data = answer_growth_floors(api, body)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api == JUMP_TOKEN_API:
            code, msg, data = answer_jump_token(body, headers)
            save_state()
            return {"code": code, "msg": msg, "data": data, "serverTime": int(time.time() * 1000),
                    "dsm-trace-id": uuid.uuid4().hex}
        if api in MEDIA_RC or api in MEDIA_CODE:
            data = answer_media(api, body)
        elif api in (PLUGIN_LIST_API, PLUGIN_SORT_API):
            data = answer_plugins(api, body)
        elif api in (IM_PLUGIN_LIST_API, IM_PLUGIN_DEFAULT_API, IM_PLUGIN_START_API):
            data = answer_im_plugins(api, body)
        elif "login" in api.lower() or "logon" in api.lower():
            account = ""
            if isinstance(body, dict):
                account = str(body.get("account") or body.get("userName") or body.get("pin") or body.get("phone") or "")
            account = account or "user"
            acc = STATE["accounts"].setdefault(account, {
                "pin": account, "a2": hashlib.sha1((account + str(time.time())).encode()).hexdigest(),
                "nickName": account})
            # an account that a page's answer kept before its first sign-in has no a2 yet
            acc.setdefault("a2", hashlib.sha1((account + str(time.time())).encode()).hexdigest())
            acc.setdefault("nickName", account)
            phone_of(acc)
            data = dict(acc)
        elif api == PLUGIN_STARTUP_API:
            data = answer_plugin_startup(body)
        elif api == RECENT_PLUGINS_API:
            data = answer_recent_plugins()
        elif api in (PLUGIN_PIN_API, ENCRYPT_PIN_API):
            data = answer_pin_alias(api, body)
        elif api == OPEN_SHOP_API:
            data = answer_open_shop(body)
        elif api == SETTLE_IN_API:
            data = answer_settle_in(body)
        elif api == QA_API:
            data = answer_questions(body)
        elif api in (SURVEY_PULL_API, SURVEY_SUBMIT_API):
            data = answer_survey(api, body)
        elif api == ADVISORY_API:
            data = answer_advisory(body)
        elif api == POSITION_RESOURCE_API:
            data = answer_position_resources(body)
        elif api == FINANCE_PRODUCT_API:
            data = answer_finance_products(body)
        elif api == SMART_GROW_FEED_API:
            data = answer_smart_grow_feed(body)
        elif api == GUIDE_NOTICE_API:
            data = answer_guide_notice(body)
        elif api in (FEED_DISLIKE_REASONS_API, FEED_FEEDBACK_API):
            data = answer_feed_feedback(api, body)
        elif api in (LIVE_REPORT_REASONS_API, LIVE_REPORT_API):
            data = answer_live_report(api, body)
        elif api in (COURSE_COMMENTS_API, COURSE_COMMENT_API):
            data = answer_course_comments(api, body, headers)
        elif api in (MTT_REPORT_REASONS_API, MTT_REPORT_API):
            data = answer_mtt_report(api, body)
        elif api in (COURSE_SATISFY_STATS_API, COURSE_SATISFY_API):
            data = answer_course_satisfy(api, body)
        elif api == SHORT_VIDEO_PAGE_API or api in SHORT_VIDEO_BEHAVIOR_APIS:
            data = answer_short_videos(api, body)
        elif api == COURSE_QUERY_API or api in COURSE_FOLLOW_APIS:
            data = answer_course(api, body, headers)
        elif api == FUNDS_API:
            data = answer_funds(body)
        elif api == NEW_VENDER_VERSION_API:
            data = answer_new_vender_version(body)
        elif api == MERCHANT_AWARD_API:
            data = answer_merchant_awards(body)
        elif api in GROWTH_POPUP_APIS:
            data = answer_growth_popup(api, body)
        elif api == MILESTONE_API:
            data = answer_milestones(body)
        elif api == GROWTH_TASK_API:
            data = answer_growth_tasks(body)
        elif api == WEEKLY_TASK_API:
            data = answer_weekly_tasks(body)
        elif api == GROWTH_ADVICE_API:
            data = answer_growth_advice(body)
        elif api == NEW_VENDER_TASK_API:
            data = answer_new_vender_task(body)
        elif api == MERCHANT_INSPIRE_API:
            data = answer_merchant_inspire(body)
        elif api == ESTABLISH_RELATION_API:
            data = answer_establish_relation(body)
        elif api == WORK_FLOW_API:
            data = answer_work_flows(body)
        elif api == WALLET_API:
            data = answer_wallet(body)
        elif api == LOAN_API:
            data = answer_loan(body)
        elif api == OPPORTUNITY_API:
            data = answer_opportunities(body)
        elif api == BLUE_SEA_THEME_API:
            data = answer_blue_sea_themes(body)
        elif api == TASK_DETAIL_API:
            data = answer_task_detail(body)
        elif api == TASK_OPERATE_API:
            data = answer_task_operate(body)
        elif api in (PENDING_TASK_LIST_API, APPROVED_TASK_LIST_API):
            data = answer_task_list(api, body)
        elif api == TASK_CATEGORIES_API:
            data = answer_task_categories()
        elif api == PENDING_TASK_COUNT_API:
            data = {"catTaskCount": sum(1 for t in flow_tasks().values() if t["needHandle"])}
        elif api == TASK_HOME_API:
            data = answer_task_home(body)
        elif api == NOTICE_API:
            data = answer_notices(body)
        elif api == NOTIFY_API:
            data = answer_notifications(body)
        elif api == MERCHANT_SPEED_API:
            data = answer_merchant_speed(body)
        elif api == GROWTH_BANNER_API:
            data = STATE.setdefault("growthBanner", True)  # the new shop gift pack banner shows; kept
        elif api == GROWTH_ACCELERATE_API:
            data = answer_growth_accelerate(body)
        elif api == SHOP_OPERATION_API:
            data = answer_growth_shop_operation(body)
        elif api == SHOP_TASK_API:
            data = answer_shop_tasks(body)
        elif api in (SHOP_NOTIFY_API, SHOP_NOTIFY_SAVE_API):
            data = answer_shop_notify(api, body)
        elif api.startswith(OLD_SHOP_NOTIFY_API) and api[len(OLD_SHOP_NOTIFY_API):] in OLD_SHOP_NOTIFY_VERBS:
            data = answer_old_shop_notify(api[len(OLD_SHOP_NOTIFY_API):], body)
        elif api == MULTI_STORE_UNREAD_API:
            data = answer_multi_store_unread(body)
        elif api == CALENDAR_API:
            data = answer_calendar(body)
        elif api[len(INSPIRE_API):] in ("findInspireData", "closeInspire", "doInspire") and api.startswith(INSPIRE_API):
            data = answer_inspire(api[len(INSPIRE_API):], body)
        elif api == DEGREE_API:
            data = answer_degree(body)
        elif api == AI_CHAT_API:
            data = answer_ai_chat(body)
        elif api == AI_INSPIRES_API:
            data = answer_ai_inspires(body)
        elif api == DUCC_API:
            data = answer_ducc(body)
        elif api in (SEARCH_HOME_API + "shortcutEntrance", SEARCH_HOME_API + "wantToSearchWord"):
            data = answer_search_home(api[len(SEARCH_HOME_API):], body)
        elif api in (AI_SEARCH_PRE_API, AI_SEARCH_SUG_API, AI_SEARCH_TABS_API):
            data = answer_ai_search(api, body)
        elif api in (AI_SEARCH_APP_API, AI_SEARCH_GLOBAL_API, AI_SEARCH_GRAY_API):
            data = answer_ai_search_results(api, body)
        elif api == ACCOUNT_ROUTING_API:
            data = answer_account_routing(body)
        elif api == USER_BASE_INFO_API:
            data = answer_user_base_info(headers)
        elif api == PAGE_CONFIG_API:
            data = answer_page_config(body)
        elif api.startswith(PAGE_DISPLAY_API):
            data = answer_page_display(api[len(PAGE_DISPLAY_API):], body)
        elif api in (ACCOUNT_INFO_API, SHOP_INFO_API):
            data = answer_account_info(headers)
        elif api.startswith(SHOP_STATUS_API):
            data = answer_shop_status(api[len(SHOP_STATUS_API):], body)
        elif api == GUIDANCE_API:
            data = answer_guidance(body)
        elif api.startswith(RING_CONFIG_API):
            data = answer_ring_config(api[len(RING_CONFIG_API):], body, headers)
        elif api.startswith(PUSH_TIME_API):
            data = answer_push_time(api[len(PUSH_TIME_API):], body, headers)
        elif api.startswith(RED_DOT_API):
            data = answer_red_dot(api[len(RED_DOT_API):], body)
        elif api == TODO_ITEMS_API:
            data = answer_todo_items(body)
        elif api.startswith(MARKET_API) and api[len(MARKET_API):] in MARKET_FLOORS:
            data = with_host(answer_market(api[len(MARKET_API):], body), headers.get("Host"))
        elif api == MARKET_CASE_API:
            data = with_host(market_catalogue()["cases"], headers.get("Host"))
        elif api == TAB_BAR_API:
            data = answer_tab_bar(body)
        elif api == MSG_ALL_READ_API:  # every message of the account marked read: kept as the time it was asked
            STATE["msgAllRead"] = int(time.time() * 1000)
            answer_order_read(ORDER_MSG_BATCH_READ_API, (body.get("param") or {}) if isinstance(body, dict) else {})
            data = True
        elif api == MSG_CATEGORY_API:
            data = answer_message_categories((body.get("param") or {}) if isinstance(body, dict) else {})
        elif api == MSG_LIST_API:
            data = answer_msg_list(body)
        elif api in (ORDER_MSG_PAGE_API, ORDER_MSG_READ_API, ORDER_MSG_BATCH_READ_API):
            param = (body.get("param") or {}) if isinstance(body, dict) else {}
            data = answer_order_messages(param) if api == ORDER_MSG_PAGE_API else answer_order_read(api, param)
        elif api in (MSG_SETTING_API, MSG_SETUP_API):
            param = (body.get("param") or {}) if isinstance(body, dict) else {}
            data = msg_settings_of(param) if api == MSG_SETTING_API else answer_msg_setup(param)
        elif api.startswith(MUTUAL_LINK_API):
            data = answer_mutual_link(api[len(MUTUAL_LINK_API):], body)
        elif api == JZT_PROMOTION_API:
            data = answer_jzt_promotion(body)
        elif api.startswith(SHOP_DATA_API):
            data = answer_shop_data(api[len(SHOP_DATA_API):], body)
        elif api.startswith(ANNOUNCE_API) and api[len(ANNOUNCE_API):] in ANNOUNCE_VERBS:
            data = answer_announcements(api[len(ANNOUNCE_API):], body)
        elif WRITE.search(api.split(".")[-1]):
            STATE["subjects"][subject(api)] = body
            data = body
        else:
            if subject(api) in STATE["subjects"]:
                data = STATE["subjects"][subject(api)]
            else:
                data = body
        save_state()
    return {"code": 200, "msg": "success", "data": data, "serverTime": int(time.time() * 1000),
            "dsm-trace-id": uuid.uuid4().hex}


def answer_video(method, body, base):
    """The web bridge's video upload. None when the call is not one of its steps; else (error, data)."""
    videos = STATE.setdefault("videos", {"pending": {}, "saved": []})
    if method == "jm.pop.video.getUploadVideo":
        req = (body or {}).get("uploadUrlRequest") or {}
        vid = uuid.uuid4().hex[:16]
        videos["pending"][vid] = {"request": req, "file": None}
        return None, {"agentVideoId": vid, "httpsUploadUrl": "%svideo/upload?agentVideoId=%s" % (base, vid)}
    if method == "jm.pop.video.saveVideoInfo":
        info = (body or {}).get("videoInfo") or {}
        pending = videos["pending"].get(str(info.get("agentVideoId")))
        if not pending or not pending.get("file"):
            return "no uploaded video for agentVideoId %s" % info.get("agentVideoId"), None
        video_id = len(videos["saved"]) + 1
        videos["saved"].append(dict(info, videoId=video_id, url=pending["file"]))
        del videos["pending"][str(info.get("agentVideoId"))]
        return None, video_id
    return None


def answer_im_upload(method, query, raw, base):
    """The IM SDK's uploads (files, pictures, voice, video): GET /?appId&pin&aid&clientType&fileName
    answers {"code": 0, "data": ADDRESS}, an address on this server with a token in its query; the
    file PUT there (its bytes as the body) is kept and the status 200 is all the SDK reads; the
    address without its query is then the file's URL (GET /files/NAME). Kept under STATE["im_uploads"]."""
    uploads = STATE.setdefault("im_uploads", {"pending": {}, "kept": []})
    if method == "GET":
        token = uuid.uuid4().hex
        file_name = os.path.basename(query.get("fileName") or "") or "file"
        name = uuid.uuid4().hex + "_" + re.sub(r"[^\w.-]", "_", file_name, flags=re.ASCII)
        uploads["pending"][token] = {"name": name, "pin": query.get("pin"), "appId": query.get("appId"),
                                     "fileName": file_name}
        return 200, {"code": 0, "msg": "success", "data": "%sfiles/%s?token=%s" % (base, name, token)}
    pending = uploads["pending"].get(query.get("token", ""))
    if pending is None:
        return 404, {"code": 404, "msg": "no such upload"}
    with open(os.path.join(FILES_DIR, pending["name"]), "wb") as f:
        f.write(raw)
    del uploads["pending"][query["token"]]
    uploads["kept"].append(dict(pending, size=len(raw), url=base + "files/" + pending["name"],
                                t=int(time.time() * 1000)))
    return 200, {"code": 0, "msg": "success"}


def split_form(raw, ctype):
    """A multipart form's text fields, and its file part as (file name, content) or None."""
    boundary = ctype.split("boundary=")[-1].strip('"').encode()
    fields, upload = {}, None
    for part in raw.split(b"--" + boundary):
        head, _, content = part.partition(b"\r\n\r\n")
        content = content[:-2] if content.endswith(b"\r\n") else content
        name = re.search(rb'name="([^"]*)"', head)
        if b"filename=" in head:
            m = re.search(rb'filename="([^"]*)"', head)
            upload = ((m.group(1).decode() if m else "file"), content)
        elif name:
            fields[name.group(1).decode()] = content.decode("utf-8", "replace")
    return fields, upload


def keep_file(name, content, base):
    stored = uuid.uuid4().hex + "_" + os.path.basename(name or "file")
    with open(os.path.join(FILES_DIR, stored), "wb") as f:
        f.write(content)
    return base + "files/" + stored


def picture_size(content):
    """Width and height of a PNG or JPEG picture's bytes, (0, 0) when neither."""
    if content[:8] == b"\x89PNG\r\n\x1a\n" and len(content) >= 24:
        return int.from_bytes(content[16:20], "big"), int.from_bytes(content[20:24], "big")
    i = 2
    while content[:2] == b"\xff\xd8" and i + 9 < len(content):
        if content[i] != 0xFF:
            break
        marker, length = content[i + 1], int.from_bytes(content[i + 2:i + 4], "big")
        if 0xC0 <= marker <= 0xCF and marker not in (0xC4, 0xC8, 0xCC):
            return int.from_bytes(content[i + 7:i + 9], "big"), int.from_bytes(content[i + 5:i + 7], "big")
        i += 2 + length
    return 0, 0


def process_picture(kind, src, logo):
    """The picture server's processing of one kept picture: "white" puts it on a white square of at
    least 800 pixels, "scene" on a wall-and-table square, "logo" puts the logo (a fifth of the
    width) into its top left corner. Answers (bytes, extension). Without Pillow the picture as sent."""
    ext = os.path.splitext(src)[1] or ".jpg"
    try:
        from PIL import Image
    except ImportError:
        with open(src, "rb") as f:
            return f.read(), ext
    import io
    img = Image.open(src).convert("RGBA")
    out = io.BytesIO()
    if kind == "logo":
        mark = Image.open(logo).convert("RGBA")
        width = max(1, img.width // 5)
        mark = mark.resize((width, max(1, mark.height * width // mark.width)))
        margin = img.width // 40
        img.alpha_composite(mark, (margin, margin))
        if ext.lower() == ".png":
            img.save(out, "PNG")
            return out.getvalue(), ext
        img.convert("RGB").save(out, "JPEG", quality=90)
        return out.getvalue(), ".jpg"
    side = max(800, img.width, img.height)
    canvas = Image.new("RGB", (side, side), "white")
    if kind == "scene":
        canvas.paste((220, 232, 245), (0, 0, side, side * 2 // 3))
        canvas.paste((196, 170, 136), (0, side * 2 // 3, side, side))
        scale = side * 0.8 / max(img.width, img.height)
        img = img.resize((max(1, int(img.width * scale)), max(1, int(img.height * scale))))
    canvas.paste(img, ((side - img.width) // 2, (side - img.height) // 2), img)
    canvas.save(out, "JPEG", quality=90)
    return out.getvalue(), ".jpg"


def answer_picture_process(body, base):
    """POST /picturemaster/process: each kept picture of "urls" processed (process_picture) into a
    new kept file named KIND_NAME; answers their url, width and height in order, or code 1 when a
    picture or the logo is not kept here."""
    kind, urls = body.get("kind"), body.get("urls") or []
    if kind not in ("white", "scene", "logo"):
        return {"code": 1, "msg": "unknown kind"}

    def kept(url):
        name = os.path.basename(urlparse(url or "").path)
        path = os.path.join(FILES_DIR, name)
        return path if name and os.path.isfile(path) else None

    logo = kept(body.get("logo")) if kind == "logo" else None
    if kind == "logo" and logo is None:
        return {"code": 1, "msg": "logo图片不存在"}
    results = []
    for url in urls:
        src = kept(url)
        if src is None:
            return {"code": 1, "msg": "图片不存在"}
        content, ext = process_picture(kind, src, logo)
        name = os.path.splitext(os.path.basename(src).split("_", 1)[-1])[0]
        with LOCK:
            file_url = keep_file("%s_%s%s" % (kind, name, ext), content, base)
            STATE.setdefault("pictures", []).append({"kind": kind, "from": url, "url": file_url})
            save_state()
        width, height = picture_size(content)
        results.append({"url": file_url, "width": width, "height": height})
    return {"code": 0, "msg": "success", "data": results}
def answer_appeal(method, body):
    """The appeal form's calls (jm.illegal.appeal.*): the appeal types (STATE["appealReasons"], code
    to name), a violation's appeal (STATE["appeals"] by penaltyId: the one sent, with its picture
    templates; a violation with none gets its templates from STATE["appealTemplates"], none by
    default) and sending one (phone and mail needed; kept with its time). Call with LOCK held."""
    reasons = STATE.setdefault("appealReasons", {"1": "非本店责任", "2": "证据不足", "3": "其他原因"})
    appeals = STATE.setdefault("appeals", {})
    if method == "jm.illegal.appeal.reason.query":
        return None, {"reasons": reasons}
    key = str(body.get("penaltyId") or 0)
    if method == "jm.illegal.appeal.query":
        appeal = appeals.get(key) or {"penaltyId": int(key),
                                      "legalAppealTemplates": STATE.get("appealTemplates", [])}
        return None, {"appeal": appeal}
    if method == "jm.illegal.appeal.submit":
        if not body.get("phone") or not body.get("email"):
            return "申诉信息不完整", None
        appeal = dict(body, appealTime=time.strftime("%Y-%m-%d %H:%M:%S"),
                      appealTypeDesc=reasons.get(str(body.get("appealType")), ""))
        appeals[key] = appeal
        save_state()
        return None, {"penaltyId": int(key)}
    return "未知接口", None


def answer_illegal(method, body):
    """The violation screens' gateway calls (jm.illegal.*), answered from the shop's violations kept
    under STATE["illegal"]: a list of violations as the detail screen reads them (id, busTypeName,
    illegalTypeDesc, illegalLevel 1 serious / 2 general, illegalLevelDesc, realScore,
    checkAndAppealStatus and its Desc, realPenaltyDate, content, ...), none until put into the
    state file. A count is the points deducted (queryId 30 serious, 31 general) or the number of
    violations whose status is the queryId; lists page those of a status (and level); confirming
    takes a violation open to appeal (status 2) to "confirmed" (4). Returns (error, data), or None
    for another method. Call with LOCK held."""
    if not method.startswith("jm.illegal."):
        return None
    body = body if isinstance(body, dict) else {}
    items = STATE.setdefault("illegal", [])
    num = lambda v, k: int(v.get(k) or 0)

    def page_of(rows):
        size = max(1, num(body, "pageSize") or 10)
        page = max(1, num(body, "page"))
        pages = (len(rows) + size - 1) // size
        # the list rows spell the status field as the list screen reads it
        shown = [dict(v, checkAndApealStatus=num(v, "checkAndAppealStatus")) for v in rows[(page - 1) * size:page * size]]
        return {"page": page, "pageCount": pages, "totalPage": pages, "list": shown}

    if method == "jm.illegal.count.query":
        query = num(body, "queryId")
        if query in (30, 31):
            level = 1 if query == 30 else 2
            return None, {"count": sum(num(v, "realScore") for v in items if num(v, "illegalLevel") == level)}
        return None, {"count": sum(1 for v in items if num(v, "checkAndAppealStatus") == query)}
    if method == "jm.illegal.list.query":
        status, level = num(body, "checkAndApealStatus"), num(body, "illegalLevel")
        return None, page_of([v for v in items if (not status or num(v, "checkAndAppealStatus") == status)
                              and (not level or num(v, "illegalLevel") == level)])
    if method == "jm.illegal.node.list.query":
        return None, page_of([v for v in items if num(v, "checkAndAppealStatus") == num(body, "queryId")])
    if method.startswith("jm.illegal.appeal."):
        return answer_appeal(method, body)
    found = [v for v in items if num(v, "id") == num(body, "id")]
    if method == "jm.illegal.info.query":
        return ("违规单不存在", None) if not found else (None, {"illegalInfo": found[0]})
    if method == "jm.illegal.confirm":
        if not found:
            return "违规单不存在", None
        if num(found[0], "checkAndAppealStatus") != 2:
            return "该违规单不可确认", None
        found[0]["checkAndAppealStatus"] = 4
        found[0]["checkAndAppealStatusDesc"] = "商家已确认"
        save_state()
        return None, {"id": found[0]["id"]}
    return "未知接口", None


def answer_message_remind(method, body):
    """The older reminder screen's switch of a message category (jingdong.jm.message.remind.update,
    a name of this build): kept in STATE["messageRemind"] by category code; an empty code is refused.
    None when the call is another."""
    if method != "jingdong.jm.message.remind.update":
        return None
    body = body if isinstance(body, dict) else {}
    code = (body.get("categoryCode") or "").strip()
    if not code:
        return None, {"code": 0, "desc": "分类编码为空"}
    STATE.setdefault("messageRemind", {})[code] = bool(body.get("remind"))
    return None, {"code": 1, "desc": ""}


def answer_push_config(method, body):
    """The older settings screen's logout: jingdong.jm.push.config.save (a name of this
    build) keeps the device's push settings in STATE["pushConfig"] by push token (pushStatus, quiet
    hours, useType; use type 4, a logout, unbinds the token: its entry goes); an empty token is
    refused (code 0). None when the call is another."""
    if method != "jingdong.jm.push.config.save":
        return None
    body = body if isinstance(body, dict) else {}
    token = (body.get("pushToken") or "").strip()
    if not token:
        return None, {"code": 0, "desc": "推送令牌为空"}
    configs = STATE.setdefault("pushConfig", {})
    if body.get("useType") == 4:
        configs.pop(token, None)
    else:
        configs[token] = {k: body.get(k) for k in ("pushStatus", "startTime", "endTime", "useType", "msgType")}
    return None, {"code": 1, "desc": ""}


def answer_old_message_settings(method, body):
    """The older message settings screens (names of this build): the categories
    (jingdong.jm.message.category.list) and their subscription, top and message type switches
    (jingdong.jm.message.{subscribe,top,type.receive}.update, categoryCode [typeCode] and the new state);
    jingdong.jm.message.read.all marks every message read.
    The categories are the message box's STATE["messageCategories"] (made-up ones when the state has
    none), with the reminder switch of answer_message_remind; an unknown category or type is refused
    (code 0). None when the call is another."""
    if not method.startswith("jingdong.jm.message.") or method == "jingdong.jm.message.remind.update":
        return None
    body = body if isinstance(body, dict) else {}
    cats = STATE.get("messageCategories")
    if not cats:
        cats = STATE["messageCategories"] = [
            {"categoryCode": "order", "categoryName": "订单消息", "unread": 2, "subscribe": True, "fixSubscribe": True,
             "introduction": "订单状态变化时通知您", "messageTypeDetailDTOList": [
                 {"msgType": "new_order", "msgName": "新订单", "msgCode": 1, "defReceive": 1, "fixReceive": 0},
                 {"msgType": "refund", "msgName": "退款申请", "msgCode": 2, "defReceive": 1, "fixReceive": 1}]},
            {"categoryCode": "dongdong", "categoryName": "咚咚消息", "unread": 0, "subscribe": True},
            {"categoryCode": "promo", "categoryName": "营销活动", "unread": 0, "subscribe": False, "fixSubscribe": True,
             "introduction": "平台营销活动报名提醒", "messageTypeDetailDTOList": [
                 {"msgType": "activity", "msgName": "活动报名", "msgCode": 3, "defReceive": 1, "fixReceive": 0}]}]
    remind = STATE.setdefault("messageRemind", {})
    if method == "jingdong.jm.message.category.list":
        return None, {"code": 1, "desc": "", "categories": [{
            "name": c.get("categoryName"), "categoryCode": c.get("categoryCode"), "iconUrl": c.get("iconUrl") or "",
            "sort": i, "remind": remind.get(c.get("categoryCode"), True), "unread": c.get("unread") or 0,
            "lastTitle": c.get("lastTitle") or "", "lastTime": c.get("lastTime") or "",
            "introduction": c.get("introduction") or "", "subscribe": c.get("subscribe", True),
            "fixSubscribe": bool(c.get("fixSubscribe")), "istop": c.get("istop") or 0,
            "smessageTypeList": [{"name": t.get("msgName"), "typeCode": t.get("msgType"), "typeId": t.get("msgCode") or 0,
                                  "receive": t.get("defReceive") == 1, "fixReceive": t.get("fixReceive") == 1}
                                 for t in c.get("messageTypeDetailDTOList") or []]} for i, c in enumerate(cats)]}
    if method == "jingdong.jm.message.read.all":
        STATE["msgAllRead"] = True
        for c in cats:
            c["unread"] = 0
        return None, {"code": 1, "desc": ""}
    found = [c for c in cats if c.get("categoryCode") == body.get("categoryCode")]
    if not found:
        return None, {"code": 0, "desc": "消息分类不存在"}
    if method == "jingdong.jm.message.subscribe.update":
        found[0]["subscribe"] = bool(body.get("subscribe"))
    elif method == "jingdong.jm.message.top.update":
        if found[0]["categoryCode"] == "dongdong":
            return None, {"code": 0, "desc": "该分类不能置顶"}
        found[0]["istop"] = int(time.time() * 1000) if body.get("top") else 0
    elif method == "jingdong.jm.message.type.receive.update":
        types = [t for t in found[0].get("messageTypeDetailDTOList") or [] if t.get("msgType") == body.get("typeCode")]
        if not types or types[0].get("fixReceive") == 1:
            return None, {"code": 0, "desc": "该消息类型不能修改"}
        types[0]["defReceive"] = 1 if body.get("receive") else 0
    else:
        return None
    return None, {"code": 1, "desc": ""}


def answer_message_items(method, body):
    """The older message category settings (jm.message.items.query / remind.update /
    subscribe.build / subscribe.del, names of the app's request packages): per category identity,
    the reminder switch and the message items kept in STATE["messageItems"]; an empty identity is
    refused (code "1"). None when the call is another."""
    if method not in ("jm.message.items.query", "jm.message.remind.update",
                      "jm.message.subscribe.build", "jm.message.subscribe.del"):
        return None
    body = body if isinstance(body, dict) else {}
    category = (body.get("category_identity") or "").strip()
    if not category:
        return None, {"code": "1", "zh_desc": "消息分类标识为空"}
    kept = STATE.setdefault("messageItems", {}).setdefault(category, {"remind": True, "items": [
        {"messageIdentity": category + "_new", "messageName": "新消息", "messageDescribe": "有新消息时提醒", "status": 1},
        {"messageIdentity": category + "_change", "messageName": "状态变更", "messageDescribe": "状态变更时提醒", "status": 0}]})
    if method == "jm.message.remind.update":
        kept["remind"] = str(body.get("remindType")) == "0"
    elif method != "jm.message.items.query":
        identity = body.get("message_identity") or ""
        items = [i for i in kept["items"] if i["messageIdentity"] == identity]
        if not items:
            return None, {"code": "1", "zh_desc": "消息项不存在"}
        items[0]["status"] = 1 if method.endswith("build") else 0
    return None, {"code": "0", "message_reminds": [{"id": 0, "checked": 1 if kept["remind"] else 0}],
                  "message_items": kept["items"]}


def answer_order_logistics(method, body):
    """An order's delivery traces (jm.Distribution.getOrdershipInfo by orderId, jm.etms.trace.get
    by waybillCode; names of the app's request packages): kept in STATE["orderShipInfo"] /
    STATE["waybillTraces"], a new order or waybill gets two traces; an order id under 1 or an empty
    waybill is refused. None when the call is another."""
    body = body if isinstance(body, dict) else {}
    now = int(time.time() * 1000)
    if method == "jm.Distribution.getOrdershipInfo":
        order = str(body.get("orderId") or "")
        if not order.isdigit() or int(order) < 1:
            return "订单号无效", None
        info = STATE.setdefault("orderShipInfo", {}).setdefault(order, {"orderId": order, "listWaybill": [
            {"thirdId": 467, "thirdName": "圆通速递", "shipId": "YT" + order, "listTrace": [
                {"processInfo": "已签收", "processDate": now}, {"processInfo": "已揽收", "processDate": now - 86400000}]}]})
        return None, info
    if method == "jm.etms.trace.get":
        waybill = (body.get("waybillCode") or "").strip()
        if not waybill:
            return "运单号为空", None
        return None, STATE.setdefault("waybillTraces", {}).setdefault(waybill, [
            {"opeRemark": "快件已揽收", "opeTime": time.strftime("%Y/%m/%d %H:%M:%S", time.localtime(now / 1000 - 86400))},
            {"opeRemark": "快件已签收", "opeTime": time.strftime("%Y/%m/%d %H:%M:%S", time.localtime(now / 1000))}])
    return None


def answer_order_sku(method, body):
    """One ware (SKU) of an order (jingdong.jm.order.sku.get, a name of this build): kept in
    STATE["skus"] by skuId (a new SKU gets made-up fields); a skuId under 1 is refused. None when
    the call is another."""
    if method != "jingdong.jm.order.sku.get":
        return None
    body = body if isinstance(body, dict) else {}
    sku = str(body.get("skuId") or "")
    if not sku.isdigit() or int(sku) < 1:
        return "商品编号无效", None
    return None, STATE.setdefault("skus", {}).setdefault(sku, {
        "skuId": int(sku), "wareId": int(sku) + 1000, "skuName": "商品" + sku, "color": "黑色", "size": "M",
        "productNo": "P" + sku, "stockNum": 10, "jdPrice": "59.00", "logo": ""})


def answer_order_remark(method, body):
    """An order's detail with its vender remark (jd.pop.trade.detail) and a change of the remark
    (jm.order.modifyVenderRemark; names of the app's request packages), kept in
    STATE["orderRemarks"] by order id; an order id under 1 is refused, an empty remark answers
    success false. The detail is the order kept in STATE["orders"] (a new id gets a made-up order of
    two wares waiting for stock out, in store 1), with its shipment once sent out of stock. None when
    the call is another."""
    if method not in ("jd.pop.trade.detail", "jm.order.modifyVenderRemark"):
        return None
    body = body if isinstance(body, dict) else {}
    order = str(body.get("orderId") or "")
    if not order.isdigit() or int(order) < 1:
        return "无效的订单号", None
    remarks = STATE.setdefault("orderRemarks", {})
    if method == "jm.order.modifyVenderRemark":
        text = (body.get("remark") or "").strip()
        if not text:
            return None, {"success": False, "errorCode": "1", "chineseErrCode": "备注信息不允许为空"}
        flag = str(body.get("flag") or "0")
        remarks[order] = {"flag": int(flag) if flag.isdigit() else 0, "remark": text, "orderId": int(order),
                          "modified": int(time.time() * 1000)}
        return None, {"success": True}
    remark = remarks.get(order, {"flag": 0, "remark": "", "orderId": int(order)})
    detail = dict(STATE.setdefault("orders", {}).setdefault(order, {
        "orderId": int(order), "orderState": "WAIT_SELLER_STOCK_OUT", "orderStateRemark": "等待出库",
        "orderStartTime": time.strftime("%Y-%m-%d %H:%M:%S"), "paymentConfirmTime": time.strftime("%Y-%m-%d %H:%M:%S"),
        "orderTotalPrice": "158.00", "freightPrice": "0.00", "sellerDiscount": "0.00", "orderSellerPrice": "158.00",
        "orderPayment": "158.00", "payType": "4-在线支付", "deliveryType": "任意时间", "pin": "buyer" + order,
        "orderRemark": "", "invoiceInfo": "发票类型:普通发票;发票抬头:个人", "storeId": "1", "waybill": "",
        "consigneeInfo": {"fullname": "李四", "mobile": "13900001111", "telephone": "", "fullAddress": "上海市浦东新区二号"},
        "itemInfoList": [{"skuId": int(order) * 10 + 1, "skuName": "商品A", "itemTotal": 1, "jdPrice": "99.00"},
                         {"skuId": int(order) * 10 + 2, "skuName": "商品B", "itemTotal": 1, "jdPrice": "59.00"}]}))
    detail.update(STATE.get("shipped", {}).get(order, {}))
    detail["venderRemarkQueryResult"] = {"venderRemarkInfo": remark}
    return None, detail


def answer_order_stock_out(method, body):
    """The stock-out screen's calls (names of the app's request packages): the shop's delivery
    companies (jm.order.getCompanyCustomInfo; kept in STATE["logisticsCompanies"], three made-up
    ones at first, "cod" when a company takes cash on delivery), an order sent out of stock
    (jm.OrderOutStorageService.sopOutStorage: orders, waybills and company kept in STATE["shipped"];
    an empty waybill or no company answers success false with a message), and a JD express shipment
    (jm.etms.waybillcode.get gives out a new waybill, jm.etms.waybill.send keeps the shipment; one
    without a waybill or receiver is refused). None when the call is another."""
    if method not in ("jm.order.getCompanyCustomInfo", "jm.OrderOutStorageService.sopOutStorage",
                      "jm.etms.waybillcode.get", "jm.etms.waybill.send"):
        return None
    body = body if isinstance(body, dict) else {}
    if method == "jm.order.getCompanyCustomInfo":
        return None, {"logisticsList": STATE.setdefault("logisticsCompanies", [
            {"logisticsId": "463", "logisticsName": "圆通速递", "cod": True},
            {"logisticsId": "1499", "logisticsName": "中通速递", "cod": False},
            {"logisticsId": "2087", "logisticsName": "京东快递", "cod": True}])}
    shipped = STATE.setdefault("shipped", {})
    if method == "jm.OrderOutStorageService.sopOutStorage":
        out = body.get("var1") if isinstance(body.get("var1"), dict) else {}
        orders = out.get("orderIdList") or []
        waybills = [str(w or "").strip() for w in out.get("yunDanHaoList") or []]
        if not orders or not out.get("logisticsCompanies"):
            return None, {"success": False, "message": "请选择快递公司"}
        if len(waybills) < len(orders) or not all(waybills):
            return None, {"success": False, "message": "运单号不能为空"}
        for order, waybill in zip(orders, waybills):
            shipped[str(order)] = {"logisticsId": str(out.get("logisticsCompanies")), "waybill": waybill,
                                   "orderState": "WAIT_GOODS_RECEIVE_CONFIRM"}
        return None, {"success": True}
    if method == "jm.etms.waybillcode.get":
        STATE["nextWaybill"] = STATE.get("nextWaybill", 80000000) + 1
        return None, {"resultCode": 100, "waybillCodeList": ["JD%010d" % STATE["nextWaybill"]]}
    waybill = str(body.get("deliveryId") or "").strip()
    if not waybill or not body.get("receiveName"):
        return None, {"success": False, "message": "运单号或收件人为空"}
    shipped[str(body.get("orderId"))] = {"logisticsId": "2087", "waybill": waybill, "orderState": "WAIT_GOODS_RECEIVE_CONFIRM"}
    return None, {"success": True}


ORDER_KINDS = [("WAIT_SELLER_STOCK_OUT", "等待出库"), ("WAIT_GOODS_RECEIVE_CONFIRM", "等待确认收货"),
               ("FINISHED_L", "已完成"), ("TRADE_CANCELED", "已取消"), ("LOCKED", "已锁定")]


def kept_orders():
    """The shop's orders as kept in STATE["orders"] (three made-up ones waiting for stock out, one
    shipped and one finished at first), each with its shipment once sent out of stock (STATE["shipped"])."""
    orders = STATE.setdefault("orders", {})
    if not STATE.get("ordersSeeded"):
        STATE["ordersSeeded"] = True
        for n, state in ((5001, "WAIT_SELLER_STOCK_OUT"), (5002, "WAIT_SELLER_STOCK_OUT"),
                         (5003, "WAIT_SELLER_STOCK_OUT"), (5004, "WAIT_GOODS_RECEIVE_CONFIRM"), (5005, "FINISHED_L")):
            orders[str(n)] = {"orderId": n, "orderState": state, "orderStateRemark": dict(ORDER_KINDS)[state],
                              "orderStartTime": time.strftime("%Y-%m-%d %H:%M:%S"), "orderPayment": "%d.00" % (n - 4900),
                              "payType": "4-在线支付", "storeOrder": "京仓订单" if n == 5003 else "",
                              "waybill": "YT%d" % n if state != "WAIT_SELLER_STOCK_OUT" else "",
                              "logisticsId": "463" if state != "WAIT_SELLER_STOCK_OUT" else "",
                              "consigneeInfo": {"fullname": "王五", "mobile": "13700002222", "fullAddress": "北京市大兴区三号"},
                              "itemInfoList": [{"skuId": n * 10 + 1, "skuName": "商品%d" % n, "itemTotal": 1, "jdPrice": "%d.00" % (n - 4900)}]}
    result = []
    for order in orders.values():
        order = dict(order)
        order.update(STATE.get("shipped", {}).get(str(order["orderId"]), {}))
        result.append(order)
    return result


def answer_order_list(method, body):
    """The older order screens' lists (names of the app's request packages): the order kinds of the
    order menu (jm.tradeOrder.getTradeMenu), how many kept orders each kind holds (jd.pop.trade.menu,
    a list of {status, orderTotal}), and a page of ten kept orders of a kind
    (jm.pc.OrderQueryJsfService.searchOrderInfo with orderJSFQuery {orderState, page, pageSize}; a page
    under 1 answers apiResult success false). None when the call is another."""
    if method not in ("jm.tradeOrder.getTradeMenu", "jd.pop.trade.menu", "jm.pc.OrderQueryJsfService.searchOrderInfo"):
        return None
    body = body if isinstance(body, dict) else {}
    orders = kept_orders()
    if method == "jm.tradeOrder.getTradeMenu":
        return None, {"menu": [{"orderIdentity": k, "orderZn": n, "orderTotal": 0} for k, n in ORDER_KINDS]}
    if method == "jd.pop.trade.menu":
        return None, [{"status": k, "orderTotal": sum(1 for o in orders if o.get("orderState") == k)} for k, _ in ORDER_KINDS]
    query = body.get("orderJSFQuery") if isinstance(body.get("orderJSFQuery"), dict) else {}
    page = int(query.get("page") or 0) if str(query.get("page") or "0").isdigit() else 0
    size = int(query.get("pageSize") or 10) if str(query.get("pageSize") or "10").isdigit() else 10
    if page < 1:
        return None, {"orderTotal": 0, "apiResult": {"success": False, "chineseErrCode": "页码无效"}}
    kind = [o for o in orders if o.get("orderState") == query.get("orderState")]
    return None, {"orderTotal": len(kind), "apiResult": {"success": True},
                  "orderInfoList": kind[(page - 1) * size:page * size]}



# --- the chat's orders of a customer (color gateway functionId halleyOrderList / halleyOrderDetail / canApply) ---
CHAT_ORDER_FUNCTIONS = ("halleyOrderList", "halleyOrderDetail", "canApply")


def answer_chat_orders(function_id, form):
    """The chat's order list and detail from the shop's kept orders (kept_orders); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    ok = {"code": 0, "subCode": 0, "msg": "success"}
    codes = {k: i + 1 for i, (k, _) in enumerate(ORDER_KINDS)}

    def basic(o):
        return {"orderId": str(o["orderId"]), "status": o["orderStateRemark"], "statusCode": codes.get(o["orderState"], 0),
                "time": o["orderStartTime"], "shouldPay": o["orderPayment"], "payType": o["payType"],
                "allNum": sum(i["itemTotal"] for i in o["itemInfoList"]),
                "wareList": [{"productId": str(i["skuId"]), "productName": i["skuName"], "productNum": i["itemTotal"],
                              "imgPath": ""} for i in o["itemInfoList"]]}
    orders = sorted(kept_orders(), key=lambda o: o["orderId"])
    if function_id == "canApply":
        found = [o for o in orders if str(o["orderId"]) == str(body.get("orderId"))]
        if not found:
            return dict(ok, data={"code": 2, "message": "订单不存在"})
        if found[0]["orderState"] not in ("WAIT_GOODS_RECEIVE_CONFIRM", "FINISHED_L"):
            return dict(ok, data={"code": 0, "message": "订单" + found[0]["orderStateRemark"] + "，暂不能申请售后"})
        return dict(ok, data={"code": 1, "message": ""})
    if function_id == "halleyOrderDetail":
        found = [o for o in orders if str(o["orderId"]) == str(body.get("orderId"))]
        if not found:
            return {"code": 1, "subCode": 0, "msg": "no such order"}
        o = found[0]
        detail = dict(basic(o), customer=o["consigneeInfo"]["fullname"], tel=o["consigneeInfo"]["mobile"],
                      address=o["consigneeInfo"]["fullAddress"], orderPrice=o["orderPayment"], remark="",
                      orderProductDtos=[{"skuId": str(i["skuId"]), "name": i["skuName"], "itemNum": str(i["itemTotal"]),
                                         "price3": i["jdPrice"]} for i in o["itemInfoList"]])
        return dict(ok, data=detail)
    page = max(int(body.get("page") or 1), 1)
    size = max(int(body.get("pageSize") or 20), 1)
    return dict(ok, data={"data": [basic(o) for o in orders[(page - 1) * size:page * size]], "totalSize": len(orders)})


# --- the chat's related questions (color gateway: the shop's FAQ and each account's chosen ones) ---
FAQ_FUNCTIONS = ("queryVenderFaqList", "insertVenderFaq", "deleteVenderFaq", "updateVenderFaq", "updateCsFaqSelection",
                 "queryCsFaqSelection", "updateVenderFaqConfig")


def answer_faq(function_id, form):
    """The related-question calls (see the header); called under LOCK. Answers carry their data under "body"."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    pin = body.get("pin") or ""
    if not pin:
        return {"code": 1, "subCode": 1, "msg": "no pin"}
    ok = {"code": 0, "subCode": 0, "msg": "success"}
    faqs = STATE.setdefault("faqs", {}).setdefault(pin.split(":")[0], [
        {"id": 1, "question": "什么时候发货？", "answer": "付款后48小时内发货。", "image": "", "enableFlag": 1, "num": 0},
        {"id": 2, "question": "支持七天无理由退货吗？", "answer": "支持，商品完好即可。", "image": "", "enableFlag": 1, "num": 0}])
    chosen = STATE.setdefault("faq_selected", {})
    if function_id == "queryVenderFaqList":
        return dict(ok, body=faqs)
    if function_id == "queryCsFaqSelection":
        return dict(ok, body=chosen.get(pin, []))
    if function_id in ("updateCsFaqSelection", "updateVenderFaqConfig"):
        ids = body.get("questionIds") or body.get("config") or []
        chosen[pin] = [int(i) for i in (ids if isinstance(ids, list) else str(ids).split(",")) if str(i).strip()]
        return ok
    if function_id == "insertVenderFaq":
        faqs.append({"id": max([f["id"] for f in faqs] + [0]) + 1, "question": body.get("question") or "",
                     "answer": body.get("answer") or "", "image": body.get("image") or "", "enableFlag": 1, "num": 0})
        return ok
    found = [f for f in faqs if f["id"] == body.get("id")]
    if not found:
        return {"code": 1, "subCode": 1, "msg": "no such question"}
    if function_id == "deleteVenderFaq":
        faqs.remove(found[0])
    else:
        found[0].update({k: body.get(k) or "" for k in ("question", "answer", "image")})
    return ok


# --- the chat's quick phrases (color gateway functionId shortcut_web_api / shortcut_api) ---
def answer_phrases(function_id, form):
    """The account's phrase groups (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    pin = body.get("pin") or ""
    if not pin:
        return {"code": 0, "subCode": 0, "msg": "no pin"}
    ok = {"code": 1, "subCode": 0, "msg": "success"}
    groups = STATE.setdefault("phrases", {}).setdefault(pin, [
        {"groupid": 1, "groupName": "常用语", "order": 1, "del": 0, "sps": [
            {"groupId": 1, "phaseid": 11, "order": 1, "content": "您好，请问有什么可以帮您？", "del": 0},
            {"groupId": 1, "phaseid": 12, "order": 2, "content": "稍等，我帮您查一下。", "del": 0}]}])
    if function_id == "shortcut_web_api":  # all groups and, flat, all their phrases (updateType 1: not a change set)
        return dict(ok, data={"groups": groups, "quickreplys": [p for g in groups for p in g["sps"]], "updateType": 1})
    action = body.get("action")
    if action == "/sp/addgroup":
        group = {"groupid": max([g["groupid"] for g in groups] + [0]) + 1, "groupName": body.get("groupName") or "",
                 "del": 0, "sps": []}
        group["order"] = group["groupid"]
        groups.append(group)
        return dict(ok, data={"groupid": group["groupid"], "order": group["order"]})
    if action in ("/sp/updategroup", "/sp/delgroup"):
        group = [g for g in groups if g["groupid"] == int(body.get("groupid") or 0)]
        if not group:
            return {"code": 0, "subCode": 0, "msg": "no such group"}
        if action == "/sp/delgroup":
            groups.remove(group[0])
        else:
            group[0]["groupName"] = body.get("groupName") or ""
        return dict(ok, data={"groupid": group[0]["groupid"]})
    if action == "/sp/getDefaultPhase":
        templates = STATE.setdefault("phrase_templates", [
            {"groupName": "售前咨询", "sps": [{"content": "亲，商品有现货，今天下单今天发货。", "remark": "", "imagesURL": ""},
                                          {"content": "亲，这款商品支持七天无理由退货。", "remark": "", "imagesURL": ""}]},
            {"groupName": "售后服务", "sps": [{"content": "亲，您的退款已在处理中，请耐心等待。", "remark": "", "imagesURL": ""}]}])
        return dict(ok, data=templates)
    if action == "/sp/maddsp":
        group = [g for g in groups if g["groupid"] == int(body.get("groupid") or 0)]
        if not group:
            return {"code": 0, "subCode": 0, "msg": "no such group"}
        try:
            added = json.loads(body.get("json") or "[]")
        except ValueError:
            added = []
        for p in added:
            group[0]["sps"].append({"groupId": group[0]["groupid"], "del": 0, "content": p.get("content") or "",
                                    "phaseid": max([q["phaseid"] for g in groups for q in g["sps"]] + [0]) + 1,
                                    "order": len(group[0]["sps"]) + 1})
        return dict(ok, data={"count": len(added)})
    if action in ("/sp/addsp", "/sp/updatesp"):
        group = [g for g in groups if g["groupid"] == int(body.get("groupid") or 0)]
        if not group:
            return {"code": 0, "subCode": 0, "msg": "no such group"}
        found = [p for g in groups for p in g["sps"] if p["phaseid"] == int(body.get("phaseid") or 0)]
        if action == "/sp/updatesp" and not found:
            return {"code": 0, "subCode": 0, "msg": "no such phrase"}
        phrase = found[0] if action == "/sp/updatesp" else {
            "groupId": group[0]["groupid"], "del": 0, "order": len(group[0]["sps"]) + 1,
            "phaseid": max([q["phaseid"] for g in groups for q in g["sps"]] + [0]) + 1}
        if phrase not in group[0]["sps"]:
            [g["sps"].remove(phrase) for g in groups if phrase in g["sps"]]
            group[0]["sps"].append(phrase)
        phrase.update(groupId=group[0]["groupid"], content=body.get("content") or "", remark=body.get("remark") or "",
                      imagesURL=body.get("imagesURL") or "")
        return dict(ok, data={"phaseid": phrase["phaseid"], "groupid": group[0]["groupid"], "order": phrase["order"]})
    if action == "/sp/deletesp":
        for g in groups:
            found = [p for p in g["sps"] if p["phaseid"] == body.get("phaseid")]
            if g["groupid"] == body.get("groupid") and found:
                g["sps"].remove(found[0])
                return dict(ok, data={"phaseid": found[0]["phaseid"]})
    return {"code": 0, "subCode": 0, "msg": "unknown phrase action"}

# --- the chat's auto-reply settings (color gateway) ---
AUTO_REPLY_FUNCTIONS = ("queryVenderAutoReply", "updateVenderAutoReply", "queryCsAutoReply", "updateCsAutoReply",
                        "isMasterPin", "queryWelcomeMsgTemplate", "setTeamFlag")


def answer_auto_reply(function_id, form):
    """The auto-reply calls (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    ok = {"code": 0, "subCode": 0, "msg": "success"}
    pin = body.get("pin") or ""
    if function_id == "isMasterPin":
        return dict(ok, data={"isMasterPin": bool(pin) and ":" not in pin})
    if function_id == "queryWelcomeMsgTemplate":
        templates = STATE.setdefault("welcome_templates", {
            "im": [{"id": 1, "content": "您好，欢迎光临，请问有什么可以帮您？"},
                   {"id": 2, "content": "亲，在的，请问您想了解哪款商品？"}],
            "jimi": [{"id": 3, "content": "客服暂时不在，您可以先留言，我们会尽快回复您。"},
                     {"id": 4, "content": "非常抱歉，现在是休息时间，上班后第一时间回复您。"}]})
        return dict(ok, data={"template": templates})
    shop = function_id.endswith("VenderAutoReply") or function_id == "setTeamFlag"
    owner = str(body.get("venderId") or "") if shop else ""
    owner = owner or pin or "device:" + (form.get("uuid") or "")
    replies = STATE.setdefault("auto_replies", {})
    key = ("vender:" if shop else "cs:") + owner
    if key not in replies:
        if shop:
            made = [{"id": 1, "messageType": 1, "content": "您好，欢迎光临本店，有什么可以帮您？", "enableFlag": 1, "nums": 0},
                    {"id": 2, "messageType": 4, "content": "客服暂时不在线，稍后回复您。", "enableFlag": 1, "nums": 0}]
        else:
            made = [{"id": 11, "messageType": 1, "content": "", "enableFlag": 0, "nums": 0},
                    {"id": 12, "messageType": 5, "content": "", "enableFlag": 0, "nums": 3}]
        replies[key] = {"autoReplyList": made, "defaultFlag": 0, "teamFlag": 1 if shop else 0}
    kept = replies[key]
    if function_id.startswith("query"):
        return dict(ok, data=kept)
    if function_id == "setTeamFlag":
        kept["teamFlag"] = 1 if body.get("enableFlag") else 0
        return dict(ok, data={"teamFlag": kept["teamFlag"]})
    if shop:
        found = [r for r in kept["autoReplyList"] if r["id"] == body.get("replyId")]
        if not found:
            return {"code": 1, "subCode": 0, "msg": "no such reply"}
        found[0]["content"] = body.get("content") or ""
        return dict(ok, data=found[0])
    message_type = body.get("messageType")
    found = [r for r in kept["autoReplyList"] if r["messageType"] == message_type]
    if not found:
        found = [{"id": 10 + len(kept["autoReplyList"]) + 1, "messageType": message_type, "nums": 0}]
        kept["autoReplyList"].append(found[0])
    found[0].update({"content": body.get("content") or "", "enableFlag": int(body.get("enableFlag") or 0)})
    if "nums" in body:
        found[0]["nums"] = int(body["nums"])
    return dict(ok, data=found[0])


# --- the chat's customer-service settings (color gateway: the scene and offline-sync switches) ---
WAITER_SETTING_FUNCTIONS = ("ddGetWaiterSettings", "ddSetWaiterSettings", "getWaiterSettings", "setWaitersOfflineSync")


def answer_waiter_settings(function_id, form):
    """The settings calls (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    pin = body.get("pin") or body.get("waiter") or ""
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    if not pin:
        return {"code": "1", "subCode": "0", "msg": "no pin"}
    kept = STATE.setdefault("waiter_settings", {})

    def setting(of_pin, code):
        return kept.setdefault(of_pin, {}).get(code) or {"isShow": True, "isOpen": False}

    if function_id in ("ddGetWaiterSettings", "getWaiterSettings"):
        codes = body.get("settingCodeList") or []
        return {"code": "0", "subCode": "0", "msg": "success",
                "data": [{"settingCode": c, "settings": setting(pin, c)} for c in codes]}
    if function_id == "ddSetWaiterSettings":
        results = []
        for item in body.get("settings") or []:
            code = item.get("settingCode")
            is_open = bool((item.get("settings") or {}).get("isOpen"))
            kept.setdefault(pin, {})[code] = {"isShow": True, "isOpen": is_open}
            results.append({"resultCode": 0, "resultMsg": "success", "settingCode": code})
        return {"code": "0", "subCode": "0", "msg": "success", "data": results}
    config = body.get("setting") or {}
    code = config.get("settingCode") or "offlineSync"
    is_open = bool((config.get("settings") or {}).get("isOpen"))
    for waiter in body.get("waiters") or []:
        if waiter.get("pin"):
            kept.setdefault(waiter["pin"], {})[code] = {"isShow": True, "isOpen": is_open}
    return {"code": "0", "subCode": "0", "msg": "success", "data": {"code": 1, "failures": []}}


# --- the chat's conversations (color gateway functionId ptype_chat_session_log, kept by dd_chat_server.py) ---
DD_CHAT = {"port": 8783}


def answer_chat_session_log(form):
    """The chat_session_log packet (form body) asked of the DD chat stand-in (see the header); not under LOCK."""
    try:
        asked = json.loads(form.get("body") or "{}")
        with socket.create_connection(("127.0.0.1", DD_CHAT["port"]), timeout=10) as chat:
            chat.sendall((json.dumps(asked, ensure_ascii=False) + "\n").encode("utf-8"))
            reply = json.loads(chat.makefile("rb").readline() or b"{}")
    except (OSError, ValueError):
        return {"code": "1", "subCode": "0", "msg": "no chat server"}
    if reply.get("type") != "chat_session_log":
        return {"code": "1", "subCode": "0", "msg": (reply.get("body") or {}).get("msg") or "no sessions"}
    return {"code": "0", "subCode": "0", "msg": "success", "id": asked.get("id"), "type": "chat_session_log",
            "to": asked.get("from"), "body": {"sessions": reply.get("body") or [], "end": 1}}


def answer_org_with_update_time(form):
    """The org_new packet (form body) asked of the DD chat stand-in (see the header); not under LOCK."""
    try:
        asked = json.loads(form.get("body") or "{}")
        with socket.create_connection(("127.0.0.1", DD_CHAT["port"]), timeout=10) as chat:
            replies = chat.makefile("rb")
            chat.sendall((json.dumps(asked, ensure_ascii=False) + "\n").encode("utf-8"))
            reply = json.loads(replies.readline() or b"{}")
            if reply.get("type") == "failure" and asked.get("aid"):  # an aid it did not give: the IM chat's sign-in
                auth = {"id": str(uuid.uuid4()), "type": "auth", "aid": asked["aid"], "from": asked.get("from"), "body": {}}
                chat.sendall((json.dumps(auth, ensure_ascii=False) + "\n" + json.dumps(asked, ensure_ascii=False)
                              + "\n").encode("utf-8"))
                replies.readline()  # its auth_result
                reply = json.loads(replies.readline() or b"{}")
    except (OSError, ValueError):
        return {"code": "1", "subCode": "0", "msg": "no chat server"}
    if reply.get("type") != "org_new":
        return {"code": "1", "subCode": "0", "msg": (reply.get("body") or {}).get("msg") or "no organization"}
    with LOCK:  # the colleagues' names, which their cards give (answer_jnos_cards)
        STATE.setdefault("org_names", {}).update({u["pin"]: u.get("nickname") for shop in reply["body"].get("group") or []
                                                  for d in shop.get("group") or [] for u in d.get("users") or []})
        save_state()
    return {"code": "0", "subCode": "0", "msg": "success", "id": asked.get("id"), "type": "org_new",
            "to": asked.get("from"), "body": reply.get("body")}


# --- the chat's history (color gateway functionId queryLastLogs / queryBatchLastLogs, kept by dd_chat_server.py) ---
def answer_chat_history(function_id, form):
    """The conversation's kept messages, asked of the DD chat stand-in as a pull (see the header); not under LOCK."""
    try:
        asked = json.loads(form.get("body") or "{}")
        batch = function_id == "queryBatchLastLogs"
        pull = {"id": uuid.uuid4().hex, "type": "pull", "aid": asked.get("aid"), "from": asked.get("uid") or {},
                "body": {"uid": {"pin": asked.get("customer") or "", "app": asked.get("cAppId") or ""},
                         "startTime": 0 if batch else int(asked.get("startTimeStamp") or 0),
                         "count": 1 << 31 if batch else int(asked.get("num") or 10)}}
        with socket.create_connection(("127.0.0.1", DD_CHAT["port"]), timeout=10) as chat:
            chat.sendall((json.dumps(pull, ensure_ascii=False) + "\n").encode("utf-8"))
            reply = json.loads(chat.makefile("rb").readline() or b"{}")
    except (OSError, ValueError):
        return {"code": 1, "subCode": 0, "msg": "no chat server"}
    if reply.get("type") != "pull_result":
        return {"code": 1, "subCode": 0, "msg": (reply.get("body") or {}).get("msg") or "no messages"}
    msgs = reply["body"]["msgs"]
    if batch:
        filters = [f for f in asked.get("filters") or [] if isinstance(f, dict)]
        msgs = [m for m in msgs if any(f.get("msgId") and f["msgId"] in (m.get("id"), m["body"].get("id"))
                                       or f.get("mid") and int(f["mid"]) == m["mid"] for f in filters)]
    elif asked.get("reverse"):
        msgs.reverse()
    return {"code": 0, "subCode": 0, "msg": "success", "requestId": pull["id"], "data": msgs}


# --- the IM chat's black list (color gateway functionId submitRiskReport, kept by im_chat_server.py) ---
IM_CHAT = {"port": 8782}


def answer_risk_report(form):
    """A block or unblock passed to the IM chat stand-in (see the header); not under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
        user = json.loads((body.get("reportContentList") or ["{}"])[0])
        asked = {"id": str(uuid.uuid4()), "type": "black_list", "aid": body.get("aid"),
                 "from": {"pin": body.get("pin"), "app": body.get("appid")},
                 "body": {"subType": "add" if "_add_" in (body.get("reportHandleWay") or "") else "delete",
                          "uid": {"pin": user.get("user"), "app": user.get("appId")}}}
        with socket.create_connection(("127.0.0.1", IM_CHAT["port"]), timeout=10) as chat:
            chat.sendall((json.dumps(asked, ensure_ascii=False) + "\n").encode("utf-8"))
            reply = json.loads(chat.makefile("rb").readline() or b"{}")
    except (OSError, ValueError):
        return {"code": "1", "subCode": "0", "msg": "no chat server"}
    if reply.get("type") != "event_message":
        return {"code": "1", "subCode": "0", "msg": (reply.get("body") or {}).get("msg") or "not signed in"}
    return {"code": "0", "subCode": "0", "msg": "success"}


# --- the chat's reception scenes (color gateway functionId getIntelligentSwitchList / setIntelligentSwitch) ---
AI_SALES_FUNCTIONS = ("getIntelligentSwitchList", "setIntelligentSwitch")


def answer_ai_sales_switches(function_id, form, base):
    """The AI sales switches (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    pin = body.get("pin") or ""
    if not pin:
        return {"code": "1", "subCode": "0", "msg": "no pin"}
    kept = STATE.setdefault("ai_sales_switches", {})
    if pin not in kept:
        kept[pin] = [{"settingCode": code, "settingName": name, "settingImageUrl": base + "files/ai_sales_%s.png" % code,
                      "settingImageWidth": 750, "settingImageHeight": 1000, "settings": {"isShow": True, "isOpen": True}}
                     for code, name in (("aiSalesRecommend", "智能推荐商品"), ("aiSalesUrgePay", "智能催拍催付"),
                                        ("aiSalesCoupon", "智能发放优惠券"))]
    switches = {s["settingCode"]: s for s in kept[pin]}
    if function_id == "getIntelligentSwitchList":
        return {"code": "0", "subCode": "0", "msg": "success", "data": kept[pin]}
    results = []
    for item in body.get("settings") or []:
        switch = switches.get(item.get("settingCode"))
        if switch is not None:
            switch["settings"]["isOpen"] = bool((item.get("settings") or {}).get("isOpen"))
        results.append({"settingCode": item.get("settingCode"), "resultCode": 0 if switch else 1,
                        "resultMsg": "success" if switch else "没有这个开关"})
    return {"code": "0", "subCode": "0", "msg": "success", "data": results}


# --- the chat's quick-entry bar: recovering a customer's bad review (color gateway) ---
BAD_REVIEW_FUNCTIONS = ("queryShowBadReviewsRecover", "sendBadReviewsRecoverCard")


def answer_bad_reviews(function_id, form):
    """The bad-review recovery calls (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    pin = body.get("pin") or ""
    customer = body.get("userPin") or ""
    if not pin or not customer:
        return {"code": "1", "subCode": "0", "msg": "no pin"}
    ok = {"code": "0", "subCode": "0", "msg": "success"}
    # the customer's bad reviews (score 1 or 2) of the shop that are not recovered, oldest first
    reviews = [r for r in STATE.setdefault("bad_reviews", [])
               if r.get("shop") == pin.split(":")[0] and r.get("userPin") == customer
               and int(r.get("score") or 5) <= 2 and not r.get("resolved")]
    fresh = [r for r in reviews if not r.get("cards")]
    if function_id == "queryShowBadReviewsRecover":
        review = (fresh or reviews or [{}])[0]
        cards = review.get("cards") or []
        return dict(ok, data={"showBadReviewsRecover": bool(fresh), "unresolvedRecover": bool(reviews) and not fresh,
                              "sid": review.get("sid"), "lastSid": cards[-1]["sid"] if cards else None,
                              "evaluateId": review.get("evaluateId"),
                              "tips": "顾客有%d条差评待挽回" % len(reviews) if reviews else ""})
    sid = body.get("sid") or ""
    pending = fresh or reviews
    if not sid or not pending:
        return {"code": "1", "subCode": "0", "msg": "该顾客没有待挽回的差评"}
    review = next((r for r in pending if r.get("sid") == sid), pending[0])
    review.setdefault("cards", []).append({"sid": sid, "t": int(time.time() * 1000)})
    return dict(ok, data={"result": True, "text": "差评挽回卡片已发送", "textc": "", "tips": ""})


# --- the chat SDK's media space (color gateway functionIds ddGetImageSpaceInfo / ddGetVideoSpaceInfo) ---
def media_space_of(pin, base):
    """The media space of a pin; made up once (two directories, one nested, six pictures and three
    videos of two types) and kept. Called under LOCK."""
    spaces = STATE.setdefault("media_space", {})
    if pin not in spaces:
        now = int(time.time() * 1000)
        dirs = [{"cateId": "10", "cateName": "商品主图", "parentCateId": "0", "level": 1, "state": 1, "cateOrder": 1},
                {"cateId": "11", "cateName": "详情图", "parentCateId": "0", "level": 1, "state": 1, "cateOrder": 2},
                {"cateId": "12", "cateName": "夏季新品", "parentCateId": "10", "level": 2, "state": 1, "cateOrder": 1}]
        images = []
        for i, (cate, name) in enumerate([("0", "店铺横幅"), ("0", "活动海报"), ("0", "优惠券"), ("10", "主图正面"),
                                          ("10", "主图侧面"), ("12", "新品海报")]):
            images.append({"imgId": str(100 + i), "imgName": name, "imgUrl": base + "files/media_space_%d.png" % i,
                           "imgWidth": 800, "imgHeight": 800, "imgSize": 20480, "cateId": cate, "useFlag": 1,
                           "created": now - i * 60000, "modified": now - i * 60000, "imgType": "png"})
        videos = [{"videoId": "v1", "videoName": "开箱视频", "videoType": "1", "type": 1, "time": 75},
                  {"videoId": "v2", "videoName": "使用教程", "videoType": "1", "type": 2, "time": 190},
                  {"videoId": "v3", "videoName": "开店故事", "videoType": "1", "type": 1, "time": 32}]
        for v in videos:
            v["imageUrl"] = base + "files/media_space_cover_%s.png" % v["videoId"]
            v["url"] = base + "files/media_space_%s.mp4" % v["videoId"]
        spaces[pin] = {"zone": {"zoneId": "z-" + pin, "imgZoneName": pin, "totalSize": "1024", "usedSize": "12",
                                "state": "1"},
                       "directories": dirs, "images": images, "videos": videos,
                       "videoTypes": [{"name": "product", "code": 1, "desc": "商品视频"},
                                      {"name": "course", "code": 2, "desc": "教程视频"}]}
        save_state()
    return spaces[pin]


def space_page_of(items, data):
    index = max(int(data.get("pageIndex") or 1), 1)
    size = max(int(data.get("pageSize") or 10), 1)
    return items[(index - 1) * size:index * size], index, size


def answer_media_space(function_id, form, base):
    """The media space's calls (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    kind = body.get("type")
    biz = body.get("bizParam") or {}
    data = biz.get("data") or {}
    pin = body.get("pin") or ""
    space = media_space_of(pin, base)
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})

    def ok(payload):
        return {"code": "0", "subCode": "0", "echo": "", "body": dict(payload, type=kind)}

    if function_id == "ddGetImageSpaceInfo":
        if kind == "getImageZoneInfo":
            return ok({"data": dict(space["zone"], userId=pin)})
        if kind == "queryCategory":
            parent = data.get("parentCateId") or "0"
            dirs = [dict(d, userId=pin) for d in space["directories"] if d["parentCateId"] == parent
                    and (not data.get("cateName") or data["cateName"] in d["cateName"])]
            return ok({"pageIndex": 1, "pageSize": len(dirs), "totalCount": len(dirs), "totalPageNum": 1,
                       "data": {"data": dirs}})
        if kind == "queryImage":
            images = [dict(i, userId=pin) for i in space["images"]
                      if (data.get("cateId") is None or i["cateId"] == data["cateId"])
                      and (not data.get("imgName") or data["imgName"].lower() in i["imgName"].lower())]
            page, index, size = space_page_of(images, data)
            return ok({"data": {"pageIndex": index, "pageSize": size, "totalCount": len(images),
                                "totalPageNum": (len(images) + size - 1) // size, "data": page}})
    if function_id == "ddGetVideoSpaceInfo":
        if kind == "videoSpaceType":
            return ok({"data": [dict(t, selected=False) for t in space["videoTypes"]]})
        if kind == "queryVideoInfo":
            types = data.get("videoTypes") or []
            videos = [{"videoId": v["videoId"], "videoName": v["videoName"], "videoType": v["videoType"],
                       "imageUrl": v["imageUrl"], "time": v["time"], "userId": pin} for v in space["videos"]
                      if (not types or v["type"] in types)
                      and (not data.get("videoName") or data["videoName"].lower() in v["videoName"].lower())]
            page, index, size = space_page_of(videos, data)
            return ok({"data": {"totalItem": len(videos), "pageNo": index, "pageSize": size, "data": page}})
        if kind == "getVideoPlayUrl":
            video = next((v for v in space["videos"] if v["videoId"] == data.get("videoId")), None)
            if video is None:
                return {"code": "0", "subCode": "1", "echo": "no such video", "body": None}
            play = {"data": [{"sharpness": "high", "main_url": video["url"]}]}
            return ok({"data": {"videoPlayUrl": json.dumps(play)}})
    return {"code": "1", "subCode": "1", "echo": "unknown type %s" % kind, "body": None}


# --- the h5 offline-package engine's reports (color gateway functionId h5StatisticReport) ---
def answer_h5_report(form):
    """An offline package's download report (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    app_id = body.get("h5_app_id") if isinstance(body, dict) else None
    if not app_id:
        return {"code": "1", "echo": "no h5_app_id", "body": None}
    reports = STATE.setdefault("h5_offline_reports", {}).setdefault(str(app_id), [])
    reports.append(dict(body, t=int(time.time() * 1000)))
    return {"code": "0", "echo": "", "body": {"h5_app_id": app_id, "count": len(reports)}}


# --- the h5 offline-package engine's update check (color gateway functionId h5BusinessLatest) ---
# The packages' signing key; the app's manifest holds its public half (meta-data rsa_pub_key).
H5_SIGN_N = int("bb240f77bd081a8d298340db5a8f3ebdb28f596de20955220be564347575cd6f2c1643007b9cb976e3bcd84a866dc4b43ca0d"
                "81cdf5d0a15cd5f192790c29d82565b61187f80523e1387c66e65e4b000852ab17629ac704ccf3782e06aaea674aaf6d8bfe6"
                "c81f7b446d5090444ea07a4cde9327eae628d3e84e3b7fde6110ff", 16)
H5_SIGN_D = int("34ca244edb9508a05f6076102a8893e341166cdcb1517ea15f07b36f94dec9379e111d8f6a4f38861011fa55737c4d6ba65a9"
                "cfbf00a37c914a8c9d8be5e17bdeb854cd593651a8c0612fa8a6c63206b3af21f4fcdbe8c2bb122e4f734d529f4b52f557417"
                "6e1ebf0b02ce78bce9fa65721f87bb8892294e094a3af82a91f021", 16)


def h5_sign(data):
    """SHA256withRSA (PKCS#1 v1.5) signature of data, Base64."""
    digest_info = bytes.fromhex("3031300d060960864801650304020105000420") + hashlib.sha256(data).digest()
    size = (H5_SIGN_N.bit_length() + 7) // 8
    block = b"\x00\x01" + b"\xff" * (size - len(digest_info) - 3) + b"\x00" + digest_info
    sig = pow(int.from_bytes(block, "big"), H5_SIGN_D, H5_SIGN_N)
    return base64.b64encode(sig.to_bytes(size, "big")).decode()


def h5_packages():
    """The published packages, made up once (their zips written to files/)."""
    packs = STATE.get("h5_offline_packages")
    if packs is None:
        name = "h5shop_1.0.0.zip"
        buf = io.BytesIO()
        with zipfile.ZipFile(buf, "w") as z:
            z.writestr("h5.jm.local/h5shop/index.html",
                       "<html><body><h1>h5shop 1.0.0</h1><p>offline</p></body></html>")
        data = buf.getvalue()
        with open(os.path.join(FILES_DIR, name), "wb") as f:
            f.write(data)
        packs = STATE["h5_offline_packages"] = [{
            "appId": "h5shop", "version": "1.0.0", "publishType": 1, "status": 1, "installType": 1,
            "fileName": name, "sign": h5_sign(data), "isPatch": False}]
    return packs


def answer_h5_latest(form, base):
    """The update check (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    if not isinstance(body, dict):
        return {"code": "1", "echo": "bad body", "body": None}
    installed = {}
    for item in body.get("business_info") or []:
        if isinstance(item, dict) and item.get("h5_app_id"):
            installed[str(item["h5_app_id"])] = str(item.get("package_version") or "")
    STATE.setdefault("h5_offline_installed", {})[str(body.get("pin") or "")] = installed
    packages = [dict(p, url=base + "files/" + p["fileName"]) for p in h5_packages()]
    return {"code": "0", "echo": "", "packages": packages,
            "updatePolicy": {"primaryPeriod": 300, "fallbackPeriod": 600}}


# --- the auto-translation (color gateway functionId multilingual_translation_pro) ---
TRANSLATION_GLOSSARY = {
    "店铺": "shop ", "商品": "goods ", "订单": "order ", "客服": "service ", "消息": "message ", "设置": "settings ",
    "首页": "home ", "我的": "mine ", "搜索": "search ", "发送": "send ", "预览": "preview ", "确定": "OK ",
    "取消": "cancel ", "全部": "all ", "视频": "video ", "图片": "picture ", "今日": "today ", "数据": "data ",
    "翻译": "translate ", "原文": "original ", "优惠券": "coupon ", "活动": "campaign ", "管理": "manage ",
}


def translate_text(text):
    """The glossary's words put in, longest first; the rest of the text stays."""
    out, i = [], 0
    words = sorted(TRANSLATION_GLOSSARY, key=len, reverse=True)
    while i < len(text):
        for w in words:
            if text.startswith(w, i):
                out.append(TRANSLATION_GLOSSARY[w])
                i += len(w)
                break
        else:
            out.append(text[i])
            i += 1
    return "".join(out).strip()


def answer_translation(form):
    """The auto-translation's request (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    items = body.get("translationSourceVOS") if isinstance(body, dict) else None
    if not isinstance(items, list):
        return {"code": "1", "echo": "no translationSourceVOS", "data": []}
    target = str((body.get("clientInfo") or {}).get("targetLanguage") or "en")
    kept = STATE.setdefault("translations", {}).setdefault(target, {})
    data = []
    for item in items:
        text = item.get("sourceText") if isinstance(item, dict) else None
        if not text:
            continue
        if text not in kept:
            kept[text] = translate_text(text)
        data.append({"uuid": item.get("uuid"), "targetText": kept[text]})
    return {"code": "0", "echo": "", "data": data}


# --- the chat's welcome messages (color gateway functionId welcomeMessageIndex / welcomeMessageQuery / welcomeMessageSave / saveMarketingTemplate) ---
WELCOME_FUNCTIONS = ("welcomeMessageIndex", "welcomeMessageQuery", "welcomeMessageSave", "saveMarketingTemplate")
WELCOME_TYPES = {1: "PRE_SALE", 2: "AFTER_SALE", 3: "OFF_LINE"}


def answer_welcome(function_id, form):
    """The welcome-message calls (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    pin = body.get("pin") or ""
    if not pin:
        return {"code": "1", "subCode": "1", "msg": "no pin"}
    ok = {"code": "0", "subCode": "0", "msg": "success"}
    shop = pin.split(":")[0]
    vender = str(body.get("venderId") or shop)
    messages = STATE.setdefault("welcome_messages", {}).setdefault(shop, [
        {"id": 1, "venderId": vender, "welcomeType": "PRE_SALE", "messageType": 0, "enableFlag": 1,
         "welcomeTitle": "欢迎光临", "content": "您好，欢迎光临本店，请问有什么可以帮您？", "faqIds": "", "marketingTemplate": None},
        {"id": 2, "venderId": vender, "welcomeType": "AFTER_SALE", "messageType": 0, "enableFlag": 1,
         "welcomeTitle": None, "content": "您好，售后问题请留下订单号，我们马上为您处理。", "faqIds": "", "marketingTemplate": None},
        {"id": 3, "venderId": vender, "welcomeType": "OFF_LINE", "messageType": 0, "enableFlag": 0,
         "welcomeTitle": None, "content": "客服暂时不在，请留言，我们上线后第一时间回复您。", "faqIds": "", "marketingTemplate": None}])
    if function_id == "welcomeMessageIndex":
        return dict(ok, data={t: sum(1 for m in messages if m["welcomeType"] == t and m["enableFlag"] == 1)
                              for t in WELCOME_TYPES.values()})
    if function_id == "welcomeMessageQuery":
        faqs = STATE.get("faqs", {}).get(shop, [])
        kind = WELCOME_TYPES.get(int(body.get("type") or 0), "")
        return dict(ok, data=[dict(m, faqs=[f for f in faqs if str(f["id"]) in str(m["faqIds"]).split(",")])
                              for m in messages if m["welcomeType"] == kind])
    if function_id == "welcomeMessageSave" and not body.get("content"):
        return {"code": "1", "subCode": "1", "msg": "请输入欢迎语"}
    kind = body.get("welcomeType") or "PRE_SALE"
    asked = body.get("welcomeMessageId") if function_id == "saveMarketingTemplate" else body.get("id")
    found = [m for m in messages if m["id"] == asked] or \
            [m for m in messages if m["welcomeType"] == kind and m["messageType"] == int(body.get("messageType") or 0)]
    if not found:
        found = [{"id": max([m["id"] for m in messages] + [0]) + 1, "venderId": vender, "welcomeType": kind,
                  "messageType": int(body.get("messageType") or 0), "welcomeTitle": None, "content": "", "enableFlag": 0,
                  "faqIds": "", "marketingTemplate": None}]
        messages.append(found[0])
    message = found[0]
    now = int(time.time() * 1000)
    if function_id == "saveMarketingTemplate":
        kept = message["marketingTemplate"] or {"id": message["id"], "welcomeMessageId": message["id"], "venderId": vender,
                                                "activeFlag": 1, "createPin": pin, "createTime": now}
        kept.update(templateParam=body.get("templateParam") or kept.get("templateParam") or "",
                    enableFlag=int(body.get("enableFlag") or 0), lastUpdatePin=pin, lastUpdateTime=now)
        message["marketingTemplate"] = kept
    else:
        message.update(content=body["content"], enableFlag=int(body.get("enableFlag") or 0),
                       faqIds=body.get("faqIds", message["faqIds"]) or "")
        if isinstance(body.get("marketingTemplate"), dict):
            message["marketingTemplate"] = dict(body["marketingTemplate"], welcomeMessageId=message["id"],
                                                lastUpdatePin=pin, lastUpdateTime=now)
    return dict(ok, data={"welcomeMessageId": message["id"]})


# --- the chat's coupons (color gateway functionId shopActiveCouponList / authSendCoupons / sendCoupons /
# batchCheckCoupon / batchObtainCoupon) ---
COUPON_FUNCTIONS = ("shopActiveCouponList", "authSendCoupons", "sendCoupons", "batchCheckCoupon", "batchObtainCoupon")
COUPON_DES_KEY = b"YOUR_DES"  # the first eight bytes of the app's DESUtils.KEY_ORDER_INTERFACE
COUPON_TIME = "%Y-%m-%d %H:%M:%S"


def coupon_customer(text):
    """A customer's pin as the coupon calls send it (DESUtils.encode: DES/ECB/PKCS5 of its UTF-8 bytes, Base64)."""
    try:
        data = base64.b64decode(text or "")
        try:
            from cryptography.hazmat.decrepit.ciphers.algorithms import TripleDES
            from cryptography.hazmat.primitives.ciphers import Cipher, modes
            dec = Cipher(TripleDES(COUPON_DES_KEY * 3), modes.ECB()).decryptor()  # one key three times is DES
            plain = dec.update(data) + dec.finalize()
        except ImportError:
            import subprocess
            plain = subprocess.run(["openssl", "enc", "-d", "-des-ecb", "-nopad", "-K", COUPON_DES_KEY.hex(),
                                    "-provider", "legacy", "-provider", "default"], input=data,
                                   capture_output=True).stdout
        return plain[:-plain[-1]].decode("utf-8")
    except (ValueError, IndexError):
        return ""


def shop_coupons(shop):
    """The shop's coupons (the main account's), two made up once and kept under STATE["coupons"][shop]; each
    keeps the customers it was sent to. Called under LOCK."""
    kept = STATE.setdefault("coupons", {})
    if shop not in kept:
        day = time.strftime("%Y-%m-%d")
        end = time.strftime("%Y-%m-%d", time.localtime(time.time() + 30 * 86400))
        kept[shop] = [new_coupon(shop, coupon_id, quota, discount, bind, day + " 00:00:00", end + " 23:59:59", "")
                      for coupon_id, quota, discount, bind in (("1001", "100", "10", "1"), ("1002", "200", "30", "2"))]
        save_state()
    return kept[shop]


def new_coupon(shop, coupon_id, quota, discount, bind_type, begin, end, skus):
    key = hashlib.sha1(("%s/%s" % (shop, coupon_id)).encode("utf-8")).hexdigest()
    return {"key": key[:16], "keyEncryptKey": key, "roleId": "r" + coupon_id, "roleIdEncryptKey": "r-" + key,
            "id": coupon_id, "type": "1", "typeName": "店铺券" if bind_type == "1" else "商品券", "style": "1",
            "discount": discount, "maxDiscount": discount, "quota": quota, "limitType": "1", "beginTime": begin,
            "endTime": end, "name": "满%s减%s" % (quota, discount), "couponStairs": [], "venderId": shop,
            "display": "满%s减%s" % (quota, discount), "bindType": bind_type, "grantType": "1", "skus": skus,
            "sent": []}


def answer_coupons(function_id, form, headers):
    """The coupon screen's calls (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    cookie = (headers or {}).get("Cookie") or ""
    pin = body.get("waiter") or next((c.strip()[4:] for c in cookie.split(";") if c.strip().startswith("pin=")), "")
    if not pin:
        return {"code": "1", "subCode": "0", "msg": "no pin", "hasAuth": 0}
    coupons = shop_coupons(pin.split(":")[0])
    now = time.strftime(COUPON_TIME)
    if function_id == "authSendCoupons":
        return {"code": "0", "subCode": "0", "msg": "success", "hasAuth": 1}
    if function_id == "shopActiveCouponList":
        page, size = max(int(body.get("page") or 1), 1), max(int(body.get("pageSize") or 10), 1)
        active = [c for c in reversed(coupons) if c["endTime"] >= now]
        return {"code": 200, "msg": "success", "result": active[(page - 1) * size:page * size]}
    if function_id == "sendCoupons":
        quota, discount, bind_type = str(body.get("quota") or ""), str(body.get("discount") or ""), body.get("bindType")
        customer, skus = body.get("customer") or "", body.get("sku") or ""
        refused = ("请填写优惠券门槛和面额" if not quota.isdigit() or not discount.isdigit() or int(discount) == 0
                   else "优惠券面额需小于使用门槛" if int(discount) >= int(quota)
                   else "没有发放的顾客" if not customer else "请选择商品" if bind_type == "2" and not skus
                   else "券类型不对" if bind_type not in ("1", "2") else "")
        if refused:
            return {"code": 1, "subCode": 0, "msg": refused}
        start = time.time()
        end = start + 3600 if str(body.get("validity")) == "1" else time.mktime(
            time.strptime(time.strftime("%Y-%m-%d 23:59:59"), COUPON_TIME))
        coupon = new_coupon(pin.split(":")[0], str(1001 + len(coupons)), quota, discount, bind_type,
                            time.strftime(COUPON_TIME, time.localtime(start)),
                            time.strftime(COUPON_TIME, time.localtime(end)), skus)
        coupon["sent"].append(customer)
        coupons.append(coupon)
        return {"code": 0, "subCode": 0, "msg": "success", "batchId": int(coupon["id"]), "data": coupon["id"],
                "beginTime": int(start) * 1000, "endTime": int(end) * 1000}
    customer = coupon_customer(body.get("userPin"))
    if not customer:
        return {"code": 1, "message": "no userPin", "result": []}
    by_id = {c["id"]: c for c in coupons}
    result = []
    for asked in body.get("couponInfos") or []:
        coupon = by_id.get(str(asked.get("id")))
        refused = ("没有这张优惠券" if coupon is None else "优惠券已过期" if coupon["endTime"] < now
                   else "该顾客已领取过这张优惠券" if customer in coupon["sent"] else "")
        if function_id == "batchObtainCoupon" and not refused:
            coupon["sent"].append(customer)
        result.append({"pass": not refused, "id": asked.get("id"), "code": 1 if refused else 0,
                       "msg": refused or "success", "ruleIdEncrypt": asked.get("ruleIdEncrypt"),
                       "encryptedKeyEncrypt": asked.get("encryptedKeyEncrypt")})
    return {"code": 200, "message": "success", "result": result}


# --- the chat's 商品推荐 (color gateway functionId halleyProductPage / shopGoodsForPage / halleyProductSearch / queryBottomLevel / inviteCartCheck / inviteCart / ddSoaRequest) ---
PRODUCT_FUNCTIONS = ("halleyProductPage", "shopGoodsForPage", "halleyProductSearch", "queryBottomLevel",
                     "inviteCartCheck", "inviteCart")


def product_of(ware):
    """A kept ware as the chat's product lists read it (ProductRecommendEntity): its sku (pid) and spu are its
    wareId, its link the item page that the chat shows as a product card, its category its one sale attribute."""
    category = CATEGORIES.get(ware["categoryId"], "")
    return {"pid": str(ware["wareId"]), "spuId": ware["wareId"], "name": ware["title"], "price": ware["jdPrice"],
            "price3": "%.2f" % ware["jdPrice"], "stock": ware["stockNum"], "stockDes": str(ware["stockNum"]),
            "category": category, "imgurl": "", "url": "https://item.jd.com/%d.html" % ware["wareId"],
            "saleAttributes": json.dumps([{"saleName": "类目", "saleValue": category}], ensure_ascii=False)}


def answer_products(function_id, form):
    """The chat's 商品推荐 (ProductRecommendActivity; form with body = JSON, customer DES-encoded) from the shop's
    wares on sale (STATE["wares"], answer_wares): halleyProductPage ({browse|cart|guessLike|follow|...: {page,
    size}}) answers each list asked {page, total, hasMore, data}; shopGoodsForPage ({page, size}) {page, pageSize,
    total, data}; halleyProductSearch ({keyword, page, size}) {data: those whose title holds every word of the
    keyword or whose sku it is} (empty for no hit); queryBottomLevel ({spuId}) the spu's skus; inviteCartCheck
    ({skuIds}) true when each is on sale and in stock; inviteCart ({customer, title, message, wares, cartUrl,
    coupon}) keeps the invitation under STATE["cart_invites"] and answers true. Called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    answer_wares("jingdong.jm.ware.list.get", {})  # the shop's wares, made on first use
    on_sale = [product_of(w) for w in STATE["wares"] if w["onSale"]]

    def page_of(items, asked):
        page, size = max(1, int(asked.get("page") or 1)), max(1, int(asked.get("size") or 20))
        return {"page": page, "total": len(items), "hasMore": page * size < len(items),
                "data": items[(page - 1) * size:page * size]}
    if function_id == "halleyProductPage":
        data = {k: page_of(on_sale, v) for k, v in body.items() if isinstance(v, dict)}
    elif function_id == "shopGoodsForPage":
        data = dict(page_of(on_sale, body), pageSize=int(body.get("size") or 20))
    elif function_id == "halleyProductSearch":
        words = str(body.get("keyword") or "").split()
        found = [p for p in on_sale if words and (words == [p["pid"]] or all(w in p["name"] for w in words))]
        data = {"data": page_of(found, body)["data"]}
    elif function_id == "queryBottomLevel":
        data = [p for p in on_sale if str(p["spuId"]) == str(body.get("spuId"))]
    elif function_id == "inviteCartCheck":
        skus = [str(s) for s in body.get("skuIds") or []]
        data = bool(skus) and all(any(p["pid"] == s and p["stock"] > 0 for p in on_sale) for s in skus)
    else:
        STATE.setdefault("cart_invites", []).append({k: body.get(k) for k in (
            "customer", "title", "message", "wares", "cartUrl", "coupon")})
        data = True
    return {"code": 0, "subCode": 0, "msg": "success", "data": data}


def answer_product_card(form):
    """The chat's goods card (ProductCardRequest: ddSoaRequest, form with body = JSON {ptype product.getProduct2,
    pid, ...}): the shop's kept ware (STATE["wares"]) of that sku as a product under result, code 0; an unknown sku
    answers code 1 with no result. None when the ptype is another. Called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    if body.get("ptype") != "product.getProduct2":
        return None
    answer_wares("jingdong.jm.ware.list.get", {})  # the shop's wares, made on first use
    found = [product_of(w) for w in STATE["wares"] if str(w["wareId"]) == str(body.get("pid"))]
    return {"code": 0, "msg": "success", "result": found[0]} if found else {"code": 1, "msg": "商品不存在", "result": None}


# --- the chat's 举报 and 发票 (color gateway functionId checkDdBlackAndAssault / queryRiskReportBusinessList / queryRiskReportInfo / submitRiskReport / queryInvoiceBtnShow / commonSendCard) ---
REPORT_FUNCTIONS = ("checkDdBlackAndAssault", "queryRiskReportBusinessList", "queryRiskReportInfo", "submitRiskReport")
REPORT_TYPES = [("DD_SR", "骚扰辱骂"), ("DD_ZP", "诈骗"), ("DD_GG", "广告"), ("DD_QT", "其他")]
INVOICE_FUNCTIONS = ("queryInvoiceBtnShow", "commonSendCard")
INVOICE_CARDS = {"FINISHED_L": [(1, "invitation_invoice", "邀请开票")]}  # an order's state -> the invoice kinds it allows


def gateway_body(form):
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    return body if isinstance(body, dict) else {}


def is_blacklisting(form):
    """A submitRiskReport that blocks or unblocks (reportHandleWay set: answer_risk_report), not a report."""
    return bool(gateway_body(form).get("reportHandleWay"))


def answer_chat_report(function_id, form):
    """The chat's 举报 (see the header); called under LOCK."""
    body = gateway_body(form)
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    ok = {"code": "0", "subCode": "0", "msg": "success"}
    reports = STATE.setdefault("chat_reports", [])
    if function_id == "checkDdBlackAndAssault":
        waiter, customer, kind = body.get("waiter") or "", body.get("customer") or "", int(body.get("type") or 0)
        if not waiter or not customer:
            return {"code": "1", "subCode": "0", "msg": "no waiter or customer"}
        earlier = [r for r in reports if r["waiter"] == waiter and r["customer"] == customer]
        can = kind != 2 or not earlier
        return dict(ok, data={"waiter": waiter, "customer": customer, "type": kind, "can": can, "forceCan": True,
                              "tip": "" if can else "您已于%s举报过该用户" % earlier[-1]["time"], "reason": "", "reasonMsg": ""})
    if function_id == "queryRiskReportBusinessList":
        return dict(ok, data=[{"businessCode": c, "businessName": n} for c, n in REPORT_TYPES])
    if function_id == "queryRiskReportInfo":
        return dict(ok, data={"title": "举报须知", "content": "请如实选择举报原因并描述经过，平台核实后处理；恶意举报将影响店铺服务分。"})
    extend = body.get("extendMap") if isinstance(body.get("extendMap"), dict) else {}
    customer = ((body.get("reportContentList") or [""]) + [""])[0]
    if body.get("businessCode") not in dict(REPORT_TYPES) or not customer or not extend.get("remark"):
        return {"code": 1, "subCode": 0, "msg": "请选择举报原因并填写描述"}
    now = int(time.time() * 1000)
    report = {"traceId": "R%d" % (len(reports) + 1), "waiter": body.get("pin") or extend.get("waiterPin") or "",
              "customer": customer, "customerApp": extend.get("userAppId"), "businessCode": body["businessCode"],
              "businessType": body.get("businessType"), "remark": extend["remark"], "tel": extend.get("tel") or "",
              "msgIds": extend.get("msgIds") or [], "reportTime": now, "time": time.strftime("%Y-%m-%d %H:%M:%S")}
    reports.append(report)
    return {"code": 200, "subCode": 0, "msg": "success",
            "data": {"traceId": report["traceId"], "reportTime": now,
                     "riskReportDetailList": [{"code": 200, "msg": "success", "reportContent": customer}]}}


def plain_customer(body):
    """The customer's pin of an invoice call: InvoiceRepo sends it under DES (DESUtils, its key "YOUR_KEY") when
    encryptNew is "true"."""
    text = body.get("customer") or ""
    if body.get("encryptNew") != "true":
        return text
    try:
        from cryptography.hazmat.decrepit.ciphers.algorithms import TripleDES
        from cryptography.hazmat.primitives.ciphers import Cipher, modes
        dec = Cipher(TripleDES(b"YOUR_KEY" * 3), modes.ECB()).decryptor()  # one DES key three times is DES
        raw = dec.update(base64.b64decode(text)) + dec.finalize()
        return raw[:-raw[-1]].decode("utf-8")
    except (ValueError, IndexError, UnicodeDecodeError):
        return ""


def answer_invoice(function_id, form):
    """The chat's 发票 (see the header); not under LOCK (the card goes through the DD chat stand-in)."""
    body = gateway_body(form)
    with LOCK:
        STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
        save_state()
        param = body.get("cardParam") if isinstance(body.get("cardParam"), dict) else {}
        order_id = str(body.get("orderId") or param.get("orderId") or "")
        order = next((o for o in kept_orders() if str(o["orderId"]) == order_id), None)
    customer = plain_customer(body)
    if order is None or not customer:
        return {"code": "1", "subCode": "0", "msg": "订单不存在" if customer else "no customer"}
    kinds = INVOICE_CARDS.get(order["orderState"], [])
    ok = {"code": "0", "subCode": "0", "msg": "success"}
    if function_id == "queryInvoiceBtnShow":
        if not kinds:
            return dict(ok, data={"btnType": None, "btnName": "", "show": 0,
                                  "hoverText": "订单%s，完成后才能邀请开票" % order["orderStateRemark"]})
        return dict(ok, data={"btnType": kinds[0][0], "btnName": kinds[0][2], "show": 1, "hoverText": ""})
    kind = next((k for k in kinds if k[1] == body.get("cardType")), None)
    if kind is None:
        return dict(ok, data={"result": False, "text": "该订单不能发送此发票卡片", "textc": "", "tips": ""})
    # a magic card (nativeId 66666666), which the chat draws from its tplData segments
    card = {"type": "template2", "id": uuid.uuid4().hex, "content": "[%s] 订单%s 可申请开具发票" % (kind[2], order_id),
            "template": {"nativeId": "66666666"},
            "data": {"cardType": kind[1], "orderId": order_id, "tplData": {"position": 0, "message": kind[2], "data": [
                {"type": "header", "data": {"title": kind[2]}},
                {"type": "infoList", "data": [{"title": "订单号", "content": order_id},
                                              {"title": "说明", "content": "订单已完成，可申请开具发票"}]}]}},
            "chatinfo": {"orderId": order_id, "sid": param.get("sid") or ""}}
    asked = {"id": card["id"], "type": "chat_message", "aid": body.get("aid"),
             "from": {"pin": body.get("pin") or "", "app": body.get("appName") or ""},
             "to": {"pin": customer, "app": ""}, "timestamp": str(int(time.time() * 1000)), "body": card}
    try:
        with socket.create_connection(("127.0.0.1", DD_CHAT["port"]), timeout=10) as chat:
            chat.sendall((json.dumps(asked, ensure_ascii=False) + "\n").encode("utf-8"))
            reply = json.loads(chat.makefile("rb").readline() or b"{}")
    except (OSError, ValueError):
        return {"code": "1", "subCode": "0", "msg": "no chat server"}
    if reply.get("type") != "ack":
        return {"code": "1", "subCode": "0", "msg": (reply.get("body") or {}).get("msg") or "not sent"}
    return dict(ok, data={"result": True, "text": "%s卡片已发送" % kind[2], "textc": "", "tips": ""})


# --- the chat's to-dos (color gateway functionId waiterGetTodoTypeTree / waiterCreateTodo / waiterModifyTodo / waiterTodoList / waiterTodoNum / waiterGetRecentTodo / waiterGetRecentTodoStatus / waiterGetTodoDetail / waiterProcessTodo / waiterCancelTodo) ---
TODO_FUNCTIONS = ("waiterGetTodoTypeTree", "waiterCreateTodo", "waiterModifyTodo", "waiterTodoList", "waiterTodoNum",
                  "waiterGetRecentTodo", "waiterGetRecentTodoStatus", "waiterGetTodoDetail", "waiterProcessTodo",
                  "waiterCancelTodo")
TODO_TYPE_TREE = [
    {"code": "1", "name": "售后", "children": [
        {"code": "101", "name": "退款跟进", "processTemplate": "您好，您的退款已处理，请留意到账。"},
        {"code": "102", "name": "换货跟进", "processTemplate": "您好，换货已安排，新商品将尽快发出。"}]},
    {"code": "2", "name": "物流", "children": [
        {"code": "201", "name": "催发货", "processTemplate": "您好，您的订单已发货，请留意物流信息。"},
        {"code": "202", "name": "修改地址", "processTemplate": "您好，收货地址已为您修改。"}]},
]
TODO_STATUS_CODES = {"3": "PENDING_PROCESS", "20": "COMPLETED", "10": "CANCELLED"}


def todo_overdue(todo, now):
    """0 not overdue, 1 due within the hour, 2 overdue; a to-do no longer pending is not overdue."""
    if todo["todoItemStatus"] != "PENDING_PROCESS":
        return 0
    return 2 if todo["deadlineTime"] <= now else 1 if todo["deadlineTime"] - now <= 3600 * 1000 else 0


def answer_todos(function_id, form):
    """The chat's to-do calls (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    pin = body.get("pin") or ""
    if not pin:
        return {"code": "1", "subCode": "0", "msg": "no pin"}
    now = int(time.time() * 1000)
    ok = {"code": "0", "subCode": "0", "msg": "success"}
    todos = STATE.setdefault("todos", {}).setdefault(pin.split(":")[0], [])
    types = {s["code"]: (p, s) for p in TODO_TYPE_TREE for s in p["children"]}

    def shown(todo):
        return dict(todo, overdueStatus=todo_overdue(todo, now))

    if function_id == "waiterGetTodoTypeTree":
        return dict(ok, data=TODO_TYPE_TREE)
    if function_id == "waiterTodoNum":
        mine = [t for t in todos if t["assigneePin"] == pin]
        return dict(ok, data={status: len([t for t in mine if t["todoItemStatus"] == status])
                              for status in ("PENDING_PROCESS", "COMPLETED", "CANCELLED")})
    if function_id == "waiterGetRecentTodo":
        pending = [t for t in todos if t["todoItemStatus"] == "PENDING_PROCESS" and t["customerPin"] == body.get("customerPin")
                   and t["customerAppId"] == body.get("customerAppId")]
        return dict(ok, data=shown(pending[-1]) if pending else None)
    if function_id == "waiterGetRecentTodoStatus":
        data = []
        for customer in body.get("customerList") or []:
            pending = [t for t in todos if t["todoItemStatus"] == "PENDING_PROCESS"
                       and t["customerPin"] == customer.get("customerPin") and t["customerAppId"] == customer.get("customerAppId")]
            if pending:
                todo = min(pending, key=lambda t: t["deadlineTime"])
                data.append({"id": todo["id"], "isReminderSent": todo["isReminderSent"], "todoItemStatus": todo["todoItemStatus"],
                             "overdueStatus": todo_overdue(todo, now), "customerPin": todo["customerPin"],
                             "customerAppId": todo["customerAppId"], "sessionVenderId": todo["sessionVenderId"]})
        return dict(ok, data=data)
    if function_id == "waiterTodoList":
        scope = int(body.get("scopeType") or 1)
        found = [t for t in todos if scope == 3 or t["assigneePin" if scope == 1 else "creatorPin"] == pin]
        if body.get("todoItemStatus"):
            statuses = [TODO_STATUS_CODES.get(code) for code in str(body["todoItemStatus"]).split(",")]
            found = [t for t in found if t["todoItemStatus"] in statuses]
        if body.get("todoTypeCode"):
            found = [t for t in found if t["todoTypeCode"] == body["todoTypeCode"]]
        if body.get("deadlineTimeEnd"):
            found = [t for t in found if t["deadlineTime"] <= int(body["deadlineTimeEnd"])]
        if body.get("overdueStatus"):
            found = [t for t in found if str(todo_overdue(t, now)) in str(body["overdueStatus"]).split(",")]
        keyword = body.get("keyword") or ""
        found = [t for t in reversed(found) if keyword in " ".join([t["customerPin"], t["todoTypeName"], t["remark"] or "",
                                                                    t["orderIds"] or "", t["creatorPin"]])]
        page, size = max(1, int(body.get("pageNum") or 1)), max(1, int(body.get("pageSize") or 10))
        items = [shown(t) for t in found[(page - 1) * size:page * size]]
        pages = (len(found) + size - 1) // size
        return dict(ok, data={"total": len(found), "list": items, "pageNum": page, "pageSize": size, "size": len(items),
                              "pages": pages, "isFirstPage": page == 1, "isLastPage": page >= pages,
                              "hasPreviousPage": page > 1, "hasNextPage": page < pages})
    if function_id == "waiterCreateTodo":
        todo = {"id": STATE.get("todo_next_id", 1001), "isReminderSent": False, "reminderSentTime": None,
                "todoItemStatus": "PENDING_PROCESS", "processResult": None, "isDelete": False, "creatorPin": pin,
                "createTime": now, "updaterPin": pin, "updateTime": now, "waiterAppId": body.get("appId") or "",
                "venderId": str(body.get("venderId") or ""), "customerPin": body.get("customerPin") or "",
                "customerAppId": body.get("customerAppId") or "", "sessionVenderId": str(body.get("sessionVenderId") or "")}
        if not todo["customerPin"]:
            return {"code": "1", "subCode": "0", "msg": "没有顾客"}
    else:
        todo = next((t for t in todos if str(t["id"]) == str(body.get("todoItemId"))), None)
        if todo is None:
            return {"code": "1", "subCode": "0", "msg": "待办不存在"}
        if function_id == "waiterGetTodoDetail":
            return dict(ok, data=shown(todo))
        if todo["todoItemStatus"] != "PENDING_PROCESS":
            return {"code": "1", "subCode": "0", "msg": "待办已处理"}
        todo.update(updaterPin=pin, updateTime=now)
        if function_id == "waiterProcessTodo":
            todo.update(todoItemStatus="COMPLETED", processResult=body.get("processResult") or "")
            return dict(ok, data=True)
        if function_id == "waiterCancelTodo":
            todo.update(todoItemStatus="CANCELLED", isDelete=True)
            return dict(ok, data=True)
    # waiterCreateTodo / waiterModifyTodo: the fields sent
    kind = types.get(body.get("todoTypeCode"))
    if kind is None:
        return {"code": "1", "subCode": "0", "msg": "待办类型不存在"}
    if "deadlineTime" in body:
        deadline = int(body["deadlineTime"])
    elif "deadlineOffset" in body:
        deadline = now + int(body["deadlineOffset"]) * 60 * 1000
    else:
        deadline = todo.get("deadlineTime")
    if not deadline or not body.get("assigneePin"):
        return {"code": "1", "subCode": "0", "msg": "请填写截止时间和处理人"}
    todo.update(todoTypeCode=kind[1]["code"], todoTypeName="【%s】%s" % (kind[0]["name"], kind[1]["name"]),
                processTemplate=kind[1]["processTemplate"], deadlineTime=deadline, assigneePin=body["assigneePin"])
    for key in ("remark", "orderIds"):
        todo[key] = body.get(key, todo.get(key)) or None
    if function_id == "waiterCreateTodo":
        STATE["todo_next_id"] = todo["id"] + 1
        todos.append(todo)
    return dict(ok, data=True)


# --- the chat's team phrases and custom emojis (color gateway functionId queryVenderQR / queryVenderQrWithTime /
# getAllEmojiDetailList / getLittleEmojis / updateEmoji / updateEmojiGroup) ---
TEAM_EMOJI_FUNCTIONS = ("queryVenderQR", "queryVenderQrWithTime", "getAllEmojiDetailList", "getLittleEmojis",
                        "updateEmoji", "updateEmojiGroup")


def emoji_picture(name, base):
    """A picture this server serves for a made-up emoji (the small PNG it makes), kept under files/."""
    png = base64.b64decode(made_up_portrait())
    return keep_file(name, png, base), hashlib.md5(png).hexdigest()


def emoji_groups_of(pin, base):
    """The account's custom emoji groups, one with two emojis made up at first. Called under LOCK."""
    kept = STATE.setdefault("custom_emojis", {})
    if pin not in kept:
        emojis = []
        for i, name in enumerate(("好的", "谢谢"), 1):
            url, md5 = emoji_picture("emoji_%d.png" % i, base)
            emojis.append({"emojiId": i, "groupId": 1, "emojiUrl": url, "emojiName": name, "emojiDesc": name,
                           "lenovo": name, "md5": md5, "emojiOrder": i})
        kept[pin] = [{"groupId": 1, "groupName": "我的表情", "groupImg": emojis[0]["emojiUrl"], "groupDesc": "zh_CN",
                      "md5": hashlib.md5("我的表情".encode("utf-8")).hexdigest(), "version": "1", "groupOrder": 1,
                      "emojis": emojis}]
    return kept[pin]


def answer_team_emoji(function_id, form, base):
    """The team phrases and the custom emojis (see the header); called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault(function_id, []).append({"t": int(time.time() * 1000), "body": body})
    uid = body.get("uid") if isinstance(body.get("uid"), dict) else {}
    pin = body.get("pin") or uid.get("pin") or ""
    if function_id in ("queryVenderQR", "queryVenderQrWithTime"):
        if not pin:
            return {"code": "1", "subCode": "0", "msg": "no pin"}
        groups = STATE.setdefault("team_phrases", {}).setdefault(pin.split(":")[0], [
            {"groupid": 101, "groupName": "店铺公告", "order": 1, "del": 0, "sps": [
                {"groupId": 101, "phaseid": 1011, "order": 1, "content": "本店满199元包邮，欢迎选购。", "del": 0},
                {"groupId": 101, "phaseid": 1012, "order": 2, "content": "下午四点前付款的订单当天发货。", "del": 0}]},
            {"groupid": 102, "groupName": "售后", "order": 2, "del": 0, "sps": [
                {"groupId": 102, "phaseid": 1021, "order": 1, "content": "亲，七天内可无理由退换。", "del": 0}]}])
        if function_id == "queryVenderQR":
            return {"code": 0, "subCode": 0, "msg": "success", "data": groups}
        # all groups and, flat, all their phrases (updateType 1: not a change set since lastRequestTime)
        return {"code": "0", "subCode": "0", "msg": "success", "data": {
            "groupList": [{k: v for k, v in g.items() if k != "sps"} for g in groups],
            "replyList": [p for g in groups for p in g["sps"]], "updateType": 1}}
    if function_id == "getLittleEmojis":
        if not pin:
            return {"code": "1", "msg": "no pin"}
        pack = STATE.setdefault("little_emojis", {})
        if pin not in pack:
            url, _ = emoji_picture("little_emojis.png", base)
            pack[pin] = {"url": url, "hdUrl": url}
        return {"code": "0", "msg": "success", "data": pack[pin]}
    if not pin:
        return {"code": 0, "msg": "no pin"}
    ok = {"code": 1, "msg": "success"}
    groups = emoji_groups_of(pin, base)
    if function_id == "getAllEmojiDetailList":
        ordered = sorted(groups, key=lambda g: g["groupOrder"])
        # each group and emoji with the pin it belongs to, which the chat's store files it under
        return dict(ok, data=[dict(g, pin=pin, emojis=[dict(e, pin=pin) for e in sorted(g["emojis"], key=lambda e: e["emojiOrder"])])
                              for g in ordered])
    method = body.get("method") or ""
    group = [g for g in groups if g["groupId"] == int(body.get("groupId") or 0)]
    if function_id == "updateEmojiGroup":
        if method == "addGroup":
            added = {"groupId": max([g["groupId"] for g in groups] + [0]) + 1, "groupName": body.get("groupName") or "",
                     "groupImg": body.get("groupImg") or "", "groupDesc": body.get("groupDesc") or "",
                     "md5": body.get("md5") or "", "version": "1", "emojis": []}
            added["groupOrder"] = max([g["groupOrder"] for g in groups] + [0]) + 1
            groups.append(added)
            return dict(ok, data=dict(added, pin=pin))
        if method == "updateGroupOrder":
            return dict(ok, data=None)
        if not group:
            return {"code": 0, "msg": "no such group"}
        if method == "delGroup":
            groups.remove(group[0])
        elif method == "updateGroupName":
            group[0]["groupName"] = body.get("groupName") or ""
            group[0]["version"] = str(int(group[0]["version"]) + 1)
        else:
            return {"code": 0, "msg": "unknown method"}
        return dict(ok, data=None)
    if not group:
        return {"code": 0, "msg": "no such group"}
    emojis = group[0]["emojis"]
    group[0]["version"] = str(int(group[0]["version"]) + 1)  # a pull reloads a group whose version changed
    if method in ("addEmoji", "addEmojiList"):
        added = []
        for e in (body.get("emojisList") or []) if method == "addEmojiList" else [body]:
            if not e.get("emojiUrl"):
                continue
            added.append({"emojiId": max([x["emojiId"] for g in groups for x in g["emojis"]] + [0]) + 1,
                          "groupId": group[0]["groupId"], "emojiUrl": e.get("emojiUrl"),
                          "emojiName": e.get("emojiName") or "", "emojiDesc": e.get("emojiDesc") or "",
                          "lenovo": e.get("lenovo") or "", "md5": e.get("md5") or "",
                          "emojiOrder": e.get("emojiOrder") or max([x["emojiOrder"] for x in emojis] + [0]) + 1})
            emojis.append(added[-1])
        if not added:
            return {"code": 0, "msg": "no emojiUrl"}
        added = [dict(e, pin=pin) for e in added]
        return dict(ok, data=added[0] if method == "addEmoji" else added)
    if method in ("delEmoji", "delEmojiList"):
        ids = [int(e.get("emojiId") or 0) for e in ((body.get("emojisList") or []) if method == "delEmojiList" else [body])]
        gone = [e for e in emojis if e["emojiId"] in ids]
        if not gone:
            return {"code": 5, "msg": "no such emoji"}
        for e in gone:
            emojis.remove(e)
        return dict(ok, data=None)
    if method == "updateEmojiOrder":
        for pair in body.get("emojiOrderIdMap") or []:
            for emoji_id, order in pair.items():
                for e in emojis:
                    if str(e["emojiId"]) == str(emoji_id):
                        e["emojiOrder"] = int(order)
        return dict(ok, data=None)
    return {"code": 0, "msg": "unknown method"}


# --- the chat SDK's contact cards (jnos gateway: POST /jnos.console.terminal.users and .businessCard) ---
JNOS_CARD_PATHS = ("jnos.console.terminal.users", "jnos.console.terminal.businessCard")


def answer_jnos_cards(path, body):
    """The IM SDK's contact cards (JnosContactsApiImpl.sendGetEnterpriseCard): users {uidList: [pin]} gives data, a
    list of JnosUserEntity {uid, appId, userName}; businessCard {uid} gives one as data. The name is the account's
    kept nickName, else its name in an organization passed on (answer_org_with_update_time), else the pin; the app is
    the chat side's own (im.waiter: the request names none)."""
    body = body if isinstance(body, dict) else {}
    uids = (body.get("uidList") or []) if path.endswith(".users") else [body.get("uid")]
    cards = [{"uid": uid, "appId": "im.waiter", "userName": (STATE["accounts"].get(uid) or {}).get("nickName")
              or STATE.get("org_names", {}).get(uid) or uid} for uid in uids if uid]
    return {"code": 0, "success": True, "fail": False, "msg": "",
            "data": cards if path.endswith(".users") else (cards[0] if cards else None)}


# --- the chat's Taro card templates (color gateway functionId getChatTemplates) ---
def chat_templates_of(page_id, base):
    """The card templates of a chat page; made up once (a left/right order card, a centred notice and
    a goods card of the magic kind, each with its template package's id, md5 and address) and kept.
    Called under LOCK."""
    pages = STATE.setdefault("chat_templates", {})
    if page_id not in pages:
        templates = {}
        for key, module, style, biz in [("tn_order_card", "DDOrder", 1, "order"),
                                        ("tn_notice_card", "DDNotice", 2, "notice"),
                                        ("66666666_goods", "DDGoods", 1, "goods")]:
            template_id = "%s_%s" % (page_id, key)
            templates[key] = {"supportReport": True, "supportMsgControl": False, "supportMsgZC": False,
                              "ddBizId": biz, "style": style,
                              "styleProduct": {"md5": hashlib.md5(template_id.encode("utf-8")).hexdigest(),
                                               "moduleName": module, "templateId": template_id,
                                               "url": base + "tn/%s.zip" % template_id}}
        pages[page_id] = {"pageId": page_id, "timestamp": int(time.time() * 1000), "templates": templates}
        save_state()
    return pages[page_id]


def answer_chat_templates(form, base):
    """getChatTemplates (form with body = JSON {pageId, reqSrc, proVer, clientType, clientVersion, appId,
    clientOsType, art, siteId}): the page's templates kept under STATE["chat_templates"][pageId]; a body
    without pageId answers code "1". Called under LOCK."""
    try:
        body = json.loads(form.get("body") or "{}")
    except ValueError:
        body = {}
    STATE["calls"].setdefault("getChatTemplates", []).append({"t": int(time.time() * 1000), "body": body})
    page_id = body.get("pageId") or ""
    if not page_id:
        return {"code": "1", "subCode": "0", "msg": "no pageId"}
    return {"code": "0", "subCode": "0", "msg": "success", "data": chat_templates_of(page_id, base)}


def answer_shop_info(method, body):
    """The older home's shop figures (jm.ShopInfo.getShopInfo, the app's request package): the shop's
    figures kept in STATE["shopInfo"] (nine made-up ones in two groups at first), each {key, name,
    value, group, desc}; {"items": KEY} asks that figure alone (an unknown key is refused). None when
    the call is another."""
    if method != "jm.ShopInfo.getShopInfo":
        return None
    body = body if isinstance(body, dict) else {}
    figures = STATE.setdefault("shopInfo", [
        {"key": "pv", "name": "浏览量", "value": "1024", "group": "流量", "desc": "今日浏览量"},
        {"key": "uv", "name": "访客数", "value": "512", "group": "流量", "desc": "今日访客数"},
        {"key": "follow", "name": "关注数", "value": "64", "group": "流量", "desc": "店铺关注人数"},
        {"key": "orders", "name": "订单数", "value": "32", "group": "交易", "desc": "今日下单数"},
        {"key": "amount", "name": "成交额", "value": "4567.8", "group": "交易", "desc": "今日成交金额"},
        {"key": "price", "name": "客单价", "value": "142.74", "group": "交易", "desc": "今日客单价"},
        {"key": "buyers", "name": "买家数", "value": "30", "group": "交易", "desc": "今日下单买家数"},
        {"key": "refund", "name": "退款数", "value": "2", "group": "交易", "desc": "今日退款单数"},
        {"key": "rate", "name": "转化率", "value": "0.0625", "group": "交易", "desc": "今日下单转化率"}])
    key = str(body.get("items") or "")
    if key:
        figures = [f for f in figures if f["key"] == key]
        if not figures:
            return "无效的字段", None
    return None, {"shop_info": json.dumps(figures, ensure_ascii=False)}


CATEGORIES = {11: "服装", 12: "鞋靴", 13: "箱包"}


def answer_wares(method, body):
    """The older ware screens (jingdong.jm.ware.list.get and jingdong.jm.ware.sale.update, names of
    this build; jm.CategoryReadService.findCategoryById, the app's request package): the shop's
    wares kept in STATE["wares"] (three made-up ones at first), ten a page, on sale or waiting; a
    change of sale flips the ware (an unknown ware answers success false with errorMsg); a category
    id names its category. None when the call is another."""
    if method not in ("jingdong.jm.ware.list.get", "jingdong.jm.ware.sale.update",
                      "jm.CategoryReadService.findCategoryById"):
        return None
    body = body if isinstance(body, dict) else {}
    if method == "jm.CategoryReadService.findCategoryById":
        cid = int(body.get("categoryId") or 0)
        if cid not in CATEGORIES:
            return "类目不存在", None
        return None, {"id": cid, "name": CATEGORIES[cid]}
    wares = STATE.setdefault("wares", [
        {"wareId": 3001, "title": "纯棉T恤", "jdPrice": 99.0, "stockNum": 5, "categoryId": 11, "onSale": True},
        {"wareId": 3002, "title": "运动鞋", "jdPrice": 299.0, "stockNum": 0, "categoryId": 12, "onSale": True},
        {"wareId": 3003, "title": "双肩包", "jdPrice": 159.0, "stockNum": 20, "categoryId": 13, "onSale": False}])
    if method == "jingdong.jm.ware.sale.update":
        found = [w for w in wares if w["wareId"] == int(body.get("wareId") or 0)]
        if not found:
            return None, {"success": False, "errorMsg": "商品不存在"}
        found[0]["onSale"] = bool(body.get("onSale"))
        return None, {"success": True}
    chosen = [w for w in wares if w["onSale"] == bool(body.get("onSale", True))]
    page = max(1, int(body.get("pageNo") or 1))
    size = max(1, int(body.get("pageSize") or 10))
    return None, {"totalNum": len(chosen), "wareInfos": chosen[(page - 1) * size:page * size]}


def answer_shop_account(method, body):
    """The older shop screen's profile and operator (jingdong.jm.shop.profile.get / .operator.get,
    names of this build), from STATE["shopProfile"] / STATE["shopOperator"]; code 0 when none is
    kept. None when the call is another."""
    key = {"jingdong.jm.shop.profile.get": "shopProfile", "jingdong.jm.shop.operator.get": "shopOperator"}.get(method)
    if key is None:
        return None
    info = STATE.setdefault(key, {"endDays": 365, "model": "SOP"} if key == "shopProfile"
                            else {"name": "李四", "mobile": "13900000000", "email": "ops@shop.example"})
    if not info:
        return None, {"code": 0, "desc": "暂无信息"}
    return None, {"code": 1, "desc": "", "info": info}
def answer_ad_promotions(method, body):
    """The older workbench ad card's banners (jingdong.jm.ad.promotions.get, a name of this build),
    from STATE["adPromotions"] (each purl, onClick, advertisingCode: the plugin code a tap opens);
    made up on first ask. None when the call is another."""
    if method != "jingdong.jm.ad.promotions.get":
        return None
    ads = STATE.setdefault("adPromotions", [
        {"purl": "http://127.0.0.1:8780/files/ad1.png", "onClick": True, "advertisingCode": "P_ORDER"},
        {"purl": "http://127.0.0.1:8780/files/ad2.png", "onClick": False, "advertisingCode": ""}])
    return None, {"code": 1, "desc": "", "promotions": ads}


PROMOTION_TYPES = {"Unit": 1, "Gift": 4, "Suit": 6, "Order": 10}


def answer_promotion(method, body):
    """The promotion screens' gateway calls, answered from STATE["promotion"]: "promotions" (each
    with promoId, type 1 unit / 4 gift / 6 suit / 10 order, favorMode, name, beginTime, endTime,
    promoStatus, platform, srcType, comment, bound, member, proType, num, timeBound, freqBound,
    perMinNum, perMaxNum, proWay, freePostage, "levels" [{quota, minus}] and "skus" [{skuId, wareId,
    skuName, jdPrice, promoPrice, bindType 1 goods / 2 gift / 3 left out, num}]), "wares" {wareId:
    {imgUrl, itemNum}}, "coupons" {couponId: [skuId, ...]}, "couponList" [{couponId, bindType 1 shop / 2
    goods, name, ...}] (listActiveCoupon pages those of a bindType) and "skus" [{skuId, wareId, skuName,
    jdPrice, outerId, logo}]; none until put into the state file. Pausing takes an approved promotion
    (5) to paused (6), resuming a paused one (6, 7) back to 5; any other answers false. Returns
    (error, data), or None for another method. Call with LOCK held."""
    m = re.match(r"jm\.(Unit|Gift|Suit|Order)Promotion(Read|Write)Service\.(\w*)$", method)
    if not m and method not in ("jm.ImageReadService.findFirstImage", "jm.WareReadService.findWareById",
                                "jm.CouponRetrieveService.countCouponSku", "jm.CouponRetrieveService.listCouponSku",
                                "jm.CouponRetrieveService.listActiveCoupon",
                                "jm.SkuReadService.findSkusByIds"):
        return None
    body = body if isinstance(body, dict) else {}
    store = STATE.setdefault("promotion", {})
    num = lambda v, k: int((v or {}).get(k) or 0)

    def page_of(rows, query):
        size = max(1, num(query, "pageSize") or 10)
        page = max(1, num(query, "page"))
        return rows[(page - 1) * size:page * size]

    if method == "jm.ImageReadService.findFirstImage" or method == "jm.WareReadService.findWareById":
        ware = store.get("wares", {}).get(str(body.get("wareId")))
        if ware is None:
            return "商品不存在", None
        if method == "jm.ImageReadService.findFirstImage":
            return None, {"imgUrl": ware.get("imgUrl", "")}
        return None, {"itemNum": str(ware.get("itemNum", ""))}
    if method == "jm.CouponRetrieveService.listActiveCoupon":
        query = body.get("couponQuery") or {}
        rows = [c for c in store.get("couponList", []) if num(c, "bindType") == num(query, "bindType")]
        return None, page_of(rows, query)
    if method.startswith("jm.CouponRetrieveService."):
        query = body.get("couponQuery") or {}
        ids = store.get("coupons", {}).get(str(query.get("couponId")))
        if ids is None:
            return "优惠券不存在", None
        if method.endswith("countCouponSku"):
            return None, len(ids)
        return None, [{"skuId": i} for i in page_of(ids, query)]
    if method == "jm.SkuReadService.findSkusByIds":
        wanted = [int(i) for i in body.get("skuIds") or []]
        return None, [s for s in store.get("skus", []) if num(s, "skuId") in wanted]

    kind, side, verb = m.groups()
    promotions = [p for p in store.get("promotions", []) if num(p, "type") == PROMOTION_TYPES[kind]]
    if verb in ("getPromotionCount", "getPromotionList"):
        query = body.get("promotionQuery") or {}
        rows = [p for p in promotions
                if ("favorMode" not in query or num(p, "favorMode") == num(query, "favorMode"))
                and (not num(query, "promoStatus") or num(p, "promoStatus") == num(query, "promoStatus"))]
        if verb == "getPromotionCount":
            return None, len(rows)
        return None, [{k: v for k, v in p.items() if k not in ("levels", "skus")} for p in page_of(rows, query)]
    query = body.get("promotionSkuQuery") or body
    found = [p for p in promotions if num(p, "promoId") == num(query, "promoId")]
    if not found:
        return "促销不存在", None
    promo = found[0]
    if side == "Write":
        status = num(promo, "promoStatus")
        if verb == "suspend" and status == 5:
            promo["promoStatus"] = 6
        elif verb == "resume" and status in (6, 7):
            promo["promoStatus"] = 5
        else:
            return None, False
        save_state()
        return None, True
    pick = lambda *keys: {k: promo[k] for k in keys if k in promo}
    if verb == "getPromotion":
        return None, pick("promoId", "name", "beginTime", "endTime", "promoStatus", "platform", "srcType", "comment",
                          "bound", "created", "venderId")
    if verb == "getActivityMode":
        return None, pick("proType", "num", "timeBound", "freqBound", "perMinNum", "perMaxNum", "proWay")
    if verb == "getPropList":
        return None, pick("member", "freePostage")
    if verb == "getOrderModeList":
        return None, promo.get("levels", [])
    if verb == "getPromotionSkuList":
        return None, page_of(promo.get("skus", []), query)
    return "未知接口", None


def answer_rights(method, body):
    """The older rights screens' calls (roles, rights, sub-accounts). None when the call is not one
    of them; else (error, data) with data {"code": 1 done / 0 refused, "desc", ...}."""
    if not method.startswith("jingdong.jm.role.") and not method.startswith("jingdong.jm.subpin.") \
            and not method.startswith("jingdong.jm.authority."):
        return None
    body = body if isinstance(body, dict) else {}
    rights = STATE.setdefault("rights", {
        "authorities": [{"authorityId": "a%d" % i, "authorityName": n, "order": i == 1, "platForm": ["app"]}
                        for i, n in enumerate(["订单管理", "商品管理", "店铺数据", "客服消息"], 1)],
        "roles": [{"roleId": "r1", "roleName": "客服", "authorityIds": ["a4"]},
                  {"roleId": "r2", "roleName": "运营", "authorityIds": ["a2", "a3"]}],
        "subPins": [{"pin": "shop_a:kf01", "roleId": "r1", "authorityIds": []},
                    {"pin": "shop_a:kf02", "roleId": "", "authorityIds": ["a1"]}]})
    known = {a["authorityId"] for a in rights["authorities"]}
    ids = [i for i in (body.get("authorityIds") or []) if i in known]
    if method == "jingdong.jm.role.create":
        name = (body.get("roleName") or "").strip()
        if not name:
            return None, {"code": 0, "desc": "角色名称不能为空"}
        if any(r["roleName"] == name for r in rights["roles"]):
            return None, {"code": 0, "desc": "角色名称已存在"}
        role = {"roleId": "r%d" % (1 + max([int(r["roleId"][1:]) for r in rights["roles"] if r["roleId"][1:].isdigit()] or [0])),
                "roleName": name, "authorityIds": ids}
        rights["roles"].append(role)
        save_state()
        return None, {"code": 1, "desc": "", "roleId": role["roleId"]}
    if method == "jingdong.jm.role.modify":
        found = [r for r in rights["roles"] if r["roleId"] == body.get("roleId")]
        if not found:
            return None, {"code": 0, "desc": "角色不存在"}
        found[0]["authorityIds"] = ids
        save_state()
        return None, {"code": 1, "desc": "", "roleId": found[0]["roleId"]}
    if method == "jingdong.jm.role.list":
        return None, {"code": 1, "desc": "", "roles": rights["roles"], "authorities": rights["authorities"]}
    roles = {r["roleId"]: r for r in rights["roles"]}
    if method == "jingdong.jm.subpin.list":
        return None, {"code": 1, "desc": "", "subPins": [
            {"pin": p["pin"], "roleId": p["roleId"], "roleName": roles.get(p["roleId"], {}).get("roleName", "")}
            for p in rights["subPins"]]}
    pins = [p for p in rights["subPins"] if p["pin"] == body.get("pin")]
    if method in ("jingdong.jm.subpin.detail", "jingdong.jm.subpin.modify") and not pins:
        return None, {"code": 0, "desc": "子账号不存在"}
    if method == "jingdong.jm.authority.info":
        if not pins:
            return None, {"code": 0, "desc": "子账号不存在"}
        role = roles.get(pins[0]["roleId"])
        own = set(pins[0]["authorityIds"]) | set(role["authorityIds"] if role else [])
        return None, {"code": 1, "desc": "", "subPin": pins[0]["pin"], "role": role,
                      "authorities": [a for a in rights["authorities"] if a["authorityId"] in own]}
    if method == "jingdong.jm.subpin.detail":
        role = roles.get(pins[0]["roleId"])
        return None, {"code": 1, "desc": "", "role": role, "authorityIds": pins[0]["authorityIds"],
                      "roles": rights["roles"], "authorities": rights["authorities"]}
    if method == "jingdong.jm.subpin.modify":
        role_id = body.get("roleId") or ""
        if role_id and role_id not in roles:
            return None, {"code": 0, "desc": "角色不存在"}
        granted = roles[role_id]["authorityIds"] if role_id else []
        pins[0]["roleId"] = role_id
        pins[0]["authorityIds"] = [i for i in ids if i not in granted]
        save_state()
        return None, {"code": 1, "desc": ""}
    return "unknown rights call %s" % method, None


def answer_forum(method, body):
    """The older forum screens' calls: a page of a forum's posts (jingdong.jm.forum.posts), a page of an author's posts (jingdong.jm.forum.user.threads,
    authorId, threadId/postTime of the last post shown (0: the newest), pageSize). None when the call
    is not one of them; else (error, data), an error for a missing author."""
    if not method.startswith("jingdong.jm.forum."):
        return None
    body = body if isinstance(body, dict) else {}
    forum = STATE.setdefault("forum", {"threads": [
        {"threadId": 100 + i, "authorId": 7 if i % 3 else 8, "postMan": "掌柜小王" if i % 3 else "掌柜老李",
         "headPortrait": "", "postSubject": "店铺运营心得 %d" % i,
         "postTime": "2026-12-%02d 10:00:00" % (i + 1), "browseVolume": 120 * i, "replyNumber": i}
        for i in range(1, 15)]})
    if method == "jingdong.jm.forum.posts":
        # a page of a forum's posts (forumId, threadId of the last post shown, pageSize);
        # every kept post is in the app's one forum (3)
        if int(body.get("forumId") or 0) != 3:
            return None, {"code": 0, "desc": "论坛不存在"}
        posts = sorted(forum["threads"], key=lambda t: -t["threadId"])
        after = int(body.get("threadId") or 0)
        page = [t for t in posts if not after or t["threadId"] < after][:max(1, int(body.get("pageSize") or 10))]
        return None, {"code": 1, "desc": "", "totalNum": len(posts), "threads": page}
    if method == "jingdong.jm.forum.user.threads":
        author = int(body.get("authorId") or 0)
        if author <= 0:
            return "作者不存在", None
        mine = sorted([t for t in forum["threads"] if t["authorId"] == author], key=lambda t: -t["threadId"])
        after = int(body.get("threadId") or 0)
        page = [t for t in mine if not after or t["threadId"] < after][:max(1, int(body.get("pageSize") or 10))]
        return None, {"code": 1, "desc": "", "totalNum": len(mine), "threads": page}
    # the forum screen's menus (forum.menus): the forum's menu 1001, whose one board (sub
    # menu) is the forum of the kept posts (3)
    if method == "jingdong.jm.forum.menus":
        return None, {"code": 1, "desc": "", "menus": [{"menuId": 1001, "menuName": "论坛",
                                                        "submenu": [{"menuId": 3, "menuName": "问答"}]}]}
    # the forum user's own pages: collected posts (user.collections), the posts the
    # user replied to with the replies (user.replies), collecting a post or ending it (post.collect)
    user = int(body.get("userId") or 0)
    if method in ("jingdong.jm.forum.user.collections", "jingdong.jm.forum.user.replies", "jingdong.jm.forum.post.collect"):
        if user <= 0:
            return "论坛用户不存在", None
        for t in forum["threads"]:
            t.setdefault("postId", t["threadId"] + 800)
        kept = forum.setdefault("collections", {}).setdefault(str(user), [101, 104, 105])
        replies = forum.setdefault("replies", {}).setdefault(str(user), {"102": ["同意，备货要早", "补充一点：看仓容"],
                                                                          "106": ["谢谢分享"]})
    if method == "jingdong.jm.forum.post.collect":
        post = int(body.get("postId") or 0)
        thread = next((t for t in forum["threads"] if t["postId"] == post), None)
        if thread is None:
            return None, {"code": 2, "desc": "帖子不存在"}
        if body.get("collected") in (True, "true", 1) and thread["threadId"] not in kept:
            kept.append(thread["threadId"])
        elif body.get("collected") in (False, "false", 0) and thread["threadId"] in kept:
            kept.remove(thread["threadId"])
        save_state()
        return None, {"code": 1, "desc": ""}
    if method in ("jingdong.jm.forum.user.collections", "jingdong.jm.forum.user.replies"):
        if method.endswith("collections"):
            mine = [dict(t) for t in forum["threads"] if t["threadId"] in kept]
        else:
            mine = [dict(t, commentPosts=[{"postMessage": m, "postMessageUrl": ""} for m in replies[str(t["threadId"])]])
                    for t in forum["threads"] if str(t["threadId"]) in replies]
        mine.sort(key=lambda t: -t["threadId"])
        after = int(body.get("threadId") or 0)
        page = [t for t in mine if not after or t["threadId"] < after][:max(1, int(body.get("pageSize") or 10))]
        return None, {"code": 1, "desc": "", "totalNum": len(mine), "threads": page}
    return "unknown forum call %s" % method, None


def answer_serviceno_imagetext(method, body, base=""):
    """The service numbers' list (jingdong.jm.serviceno.list, made-up numbers in STATE["snoNumbers"]
    with the follow and reminder states kept below) and their image texts (names of this build): an image text with the
    reader's vote and collection (jingdong.jm.serviceno.imagetext.get, imageTextId; each read counts
    a visit), a page of its comments (jingdong.jm.serviceno.comment.list, imageTextId/pageSize/page),
    a vote on it or a praise of a comment (jingdong.jm.serviceno.upvote.update, id/type 1 image text,
    else comment/action), a new comment (jingdong.jm.serviceno.comment.add, imageTextId/content/images)
    and its collection (jingdong.jm.serviceno.collection.update, imageTextId/action 1 or 0); a number's
    past messages (jingdong.jm.serviceno.history.list, page/pageSize: each image text as a message whose
    content's msgData names it) and the collected ones, newest first (jingdong.jm.serviceno.collection.list,
    pageSize/startTime: collected before it); a number's follow and reminder switch
    (jingdong.jm.serviceno.follow.update serviceNoId/followType, .remind.update serviceNoCode/remind; kept in
    STATE["snoFollow"], an empty number refused).
    Kept in STATE["snoImageTexts"] by id (made-up ones when the state has none); an unknown image text
    or comment, a second vote or an empty comment is refused (code 0). None when the call is another."""
    if not method.startswith("jingdong.jm.serviceno."):
        return None
    body = body if isinstance(body, dict) else {}
    if method == "jingdong.jm.serviceno.list":
        follow = STATE.get("snoFollow", {})
        numbers = STATE.setdefault("snoNumbers", [
            {"id": 31, "serviceNoCode": "sno31", "name": "店铺服务号", "desc": "店铺活动与规则通知", "unread": 2,
             "lastTitle": "双十二活动报名开始", "lastTime": "2026-12-12 10:00", "sort": 1},
            {"id": 32, "serviceNoCode": "sno32", "name": "物流服务号", "desc": "物流与配送通知", "unread": 0,
             "lastTitle": "", "lastTime": "", "sort": 2}])
        for n in numbers:
            state = follow.get(str(n["id"])) or {}
            n["checked"] = state.get("followed", n["id"] == 31)
            n["remind"] = (follow.get(n["serviceNoCode"]) or {}).get("remind", True)
        return None, {"code": 1, "desc": "", "serviceNos": numbers}
    texts = STATE.get("snoImageTexts")
    if not texts:
        texts = STATE["snoImageTexts"] = {
            "7001": {"imageTextId": 7001, "title": "双十二活动报名开始", "datetime": "2026-12-12 10:00",
                     "praiseCount": 12, "reportCount": 1, "visitCount": 230, "action": 0, "collectionStatus": 0,
                     "comments": [
                         {"commentId": 1, "nickname": "小店A", "content": "已报名", "datetime": "2026-12-12 10:05",
                          "praiseCount": 3, "isPraise": False},
                         {"commentId": 2, "nickname": "小店B", "content": "规则在哪里看？", "datetime": "2026-12-12 10:20",
                          "praiseCount": 0, "isPraise": False}]},
            "7002": {"imageTextId": 7002, "title": "年货节招商", "datetime": "2026-12-13 09:00",
                     "praiseCount": 0, "reportCount": 0, "visitCount": 5, "action": 0, "collectionStatus": 1,
                     "comments": []}}
    if method in ("jingdong.jm.serviceno.follow.update", "jingdong.jm.serviceno.remind.update"):
        numbers = STATE.setdefault("snoFollow", {})
        key = str(body.get("serviceNoId") or body.get("serviceNoCode") or "")
        if not key or key == "0":
            return None, {"code": 0, "desc": "服务号不存在"}
        number = numbers.setdefault(key, {"followed": False, "remind": True})
        if method.endswith("follow.update"):
            number["followed"] = int(body.get("followType") or 0) == 1
        else:
            number["remind"] = bool(body.get("remind"))
        return None, {"code": 1, "desc": ""}
    if method == "jingdong.jm.serviceno.history.list":
        size = max(1, int(body.get("pageSize") or 10))
        page = max(1, int(body.get("page") or 1))
        msgs = [{"created": t.get("datetime"), "content": json.dumps({"msgData": json.dumps(
            [{"title": t.get("title"), "imageTextId": str(t.get("imageTextId")), "digest": t.get("digest") or "",
              "image": t.get("image") or ""}], ensure_ascii=False)}, ensure_ascii=False)}
                for t in sorted(texts.values(), key=lambda t: t.get("datetime") or "", reverse=True)]
        return None, {"code": 1, "desc": "", "totalNum": len(msgs), "historyMsgs": msgs[(page - 1) * size:page * size]}
    if method == "jingdong.jm.serviceno.collection.list":
        size = max(1, int(body.get("pageSize") or 10))
        before = int(body.get("startTime") or 0)
        kept = sorted([t for t in texts.values() if t.get("collectionStatus") == 1],
                      key=lambda t: -int(t.get("collectionTime") or 0))
        page = [t for t in kept if not before or int(t.get("collectionTime") or 0) < before][:size]
        return None, {"code": 1, "desc": "", "totalNum": len(kept), "imageTexts": [{
            "imageTextId": t["imageTextId"], "serviceName": t.get("serviceName") or "店铺服务号",
            "serviceLogo": t.get("serviceLogo") or "", "title": t.get("title"), "datetime": t.get("datetime"),
            "visitCount": t.get("visitCount") or 0, "commentCount": len(t.get("comments") or []),
            "collectionTime": t.get("collectionTime") or 0} for t in page]}
    key = str(body.get("imageTextId") or body.get("id") or "")
    if method == "jingdong.jm.serviceno.upvote.update" and int(body.get("type") or 0) != 1:
        found = [c for t in texts.values() for c in t.get("comments") or [] if str(c.get("commentId")) == key]
        if not found:
            return None, {"code": 0, "desc": "评论不存在"}
        praise = int(body.get("action") or 0) == 1
        if found[0].get("isPraise") == praise:
            return None, {"code": 0, "desc": "已经操作过了"}
        found[0]["isPraise"] = praise
        found[0]["praiseCount"] = max(0, int(found[0].get("praiseCount") or 0) + (1 if praise else -1))
        return None, {"code": 1, "desc": ""}
    text = texts.get(key)
    if text is None:
        return None, {"code": 0, "desc": "图文不存在"}
    if method == "jingdong.jm.serviceno.imagetext.get":
        text["visitCount"] = int(text.get("visitCount") or 0) + 1
        detail = {k: v for k, v in text.items() if k != "comments"}
        detail["text"] = "%sserviceno/imagetext/%s" % (base or "/", key)
        return None, {"code": 1, "desc": "", "imageTextDetail": detail}
    if method == "jingdong.jm.serviceno.comment.list":
        size = max(1, int(body.get("pageSize") or 10))
        page = max(1, int(body.get("page") or 1))
        comments = text.get("comments") or []
        return None, {"code": 1, "desc": "", "totalNum": len(comments),
                      "imageTextComments": comments[(page - 1) * size:page * size]}
    if method == "jingdong.jm.serviceno.upvote.update":
        if int(text.get("action") or 0) != 0:
            return None, {"code": 0, "desc": "已经操作过了"}
        up = int(body.get("action") or 0) == 1
        text["action"] = 1 if up else 2
        field = "praiseCount" if up else "reportCount"
        text[field] = int(text.get(field) or 0) + 1
        return None, {"code": 1, "desc": ""}
    if method == "jingdong.jm.serviceno.comment.add":
        content = (body.get("content") or "").strip()
        images = [i for i in body.get("images") or [] if i]
        if not content and not images:
            return None, {"code": 0, "desc": "评论内容为空"}
        comments = text.setdefault("comments", [])
        comments.append({"commentId": max([c["commentId"] for t in texts.values() for c in t.get("comments") or []] or [0]) + 1,
                         "nickname": "我", "content": content, "images": images,
                         "datetime": time.strftime("%Y-%m-%d %H:%M"), "praiseCount": 0, "isPraise": False})
        return None, {"code": 1, "desc": ""}
    if method == "jingdong.jm.serviceno.collection.update":
        text["collectionStatus"] = 1 if int(body.get("action") or 0) == 1 else 0
        text["collectionTime"] = int(time.time() * 1000) if text["collectionStatus"] else 0
        return None, {"code": 1, "desc": ""}
    return None, {"code": 0, "desc": "未知接口"}


def answer_rn_module(method, body, base):
    """The React Native module list's upgrade call (jingdong.jm.rn.module.upgrade, moduleName,
    version): a module that the server holds a package of needs an upgrade when the app's version
    is not the package's; the package (a zip with index.android.bundle) is made once and kept under
    files/. Another module is refused. None when the call is not this one."""
    if method != "jingdong.jm.rn.module.upgrade":
        return None
    body = body if isinstance(body, dict) else {}
    name = body.get("moduleName") or ""
    module = STATE.setdefault("rn_modules", {"RN2048": {"version": "1.0"}}).get(name)
    if module is None:
        return None, {"code": 0, "desc": "模块不存在"}
    if not module.get("file"):
        buf = io.BytesIO()
        with zipfile.ZipFile(buf, "w") as z:
            z.writestr("index.android.bundle", "AppRegistry.registerComponent('%s')" % name)
        module["file"] = keep_file(name + ".zip", buf.getvalue(), "")
    return None, {"code": 1, "desc": "", "modules": [{"moduleName": name, "upgradePath": base + module["file"],
                                                      "needUpgrade": (body.get("version") or "") != module["version"]}]}


def answer_mtt(method, body):
    """the forum screen's article and hot pages (the content service): a page (from 1, 10 a
    page) of a menu's resources (jingdong.jm.mtt.resources, menuId; pinned: the hot menu's (1000)
    pinned ones), a live show's reservation (mtt.live.reserve, action ON/OFF of liveId for userpin)
    and a list read (mtt.read.update). None when the call is not one of them; else (error, data)."""
    if not method.startswith("jingdong.jm.mtt."):
        return None
    body = body if isinstance(body, dict) else {}
    mtt = STATE.setdefault("mtt", {"reserved": {}, "read": [], "resources": [
        {"sourceId": 500 + i, "menuId": 1000 if i <= 3 else 1 + i % 3, "pinned": i == 1,
         "sourceType": "LIVEVIDEO" if i == 3 else "RICHTEXT", "title": "开店指南 %d" % i, "servicenoName": "京麦学堂",
         "richText": {"hrefUrl": "https://portal.example/mobile/mtt/article/%d.html" % (500 + i), "viewCount": 30 * i}}
        for i in range(1, 13)]})
    for r in mtt["resources"]:
        if r["sourceType"] == "LIVEVIDEO":
            pins = mtt["reserved"].get(str(r["sourceId"]), [])
            r["liveVideo"] = {"liveId": "L%d" % r["sourceId"], "screen": 1, "startTime": "2030-01-01 20:00:00",
                              "reservation": bool(pins), "appointmentCount": len(pins)}
    if method == "jingdong.jm.mtt.resources":
        menu = int(body.get("menuId") or 0)
        page = max(1, int(body.get("page") or 1))
        pinned = body.get("pinned") in (True, "true", 1)
        mine = [r for r in mtt["resources"] if r["menuId"] == menu and (r["pinned"] == pinned or not pinned)]
        if not mine and not pinned:
            return None, {"code": 0, "desc": "栏目不存在"}
        return None, {"code": 1, "desc": "暂无内容", "resources": mine[(page - 1) * 10:page * 10]}
    if method == "jingdong.jm.mtt.live.reserve":
        live = next((r for r in mtt["resources"] if r.get("liveVideo", {}).get("liveId") == body.get("liveId")), None)
        pin = body.get("userpin") or ""
        if live is None or not pin:
            return None, {"code": 0, "desc": "直播不存在"}
        pins = mtt["reserved"].setdefault(str(live["sourceId"]), [])
        if body.get("action") == "ON" and pin not in pins:
            pins.append(pin)
        elif body.get("action") == "OFF" and pin in pins:
            pins.remove(pin)
        save_state()
        return None, {"code": 1, "desc": ""}
    if method == "jingdong.jm.mtt.read.update":
        mtt["read"].append(int(body.get("menuId") or 0))
        save_state()
        return None, {"code": 1, "desc": ""}
    return "unknown content call %s" % method, None


DD_HOST_APIS = ("jm.dd.getWorkCfg4DD", "jm.dd.queryOperator", "jm.dd.queryPurchaserRelations")


def answer_dd_host(method, body):
    """The chat's host requests (see the header) from the shop whose shopId is the request's belong id (orgId),
    kept under the shop as ddWorkCfg, ddOperator and ddPurchaserRelations; None for other methods."""
    if method not in DD_HOST_APIS:
        return None
    body = body if isinstance(body, dict) else {}
    belong = str(body.get("orgId") or body.get("belongId") or "")
    shop = next((a["shop"] for a in STATE["accounts"].values() if a.get("shop", {}).get("shopId") == belong), None)
    if shop is None:
        return "no shop " + belong, None
    if method == "jm.dd.getWorkCfg4DD":
        cfg = shop.setdefault("ddWorkCfg", {"isShortVideoOpen": False, "isMsgWithdrawOpen": True,
                                            "isVideoWaiterOpen": False})
        return None, {"code": "0", "subCode": "0", "body": cfg}
    if method == "jm.dd.queryOperator":
        return None, {"venderOperatorVO": shop.setdefault("ddOperator", {
            "erpId": "op" + belong, "popName": shop["shopName"] + "运营"})}
    relations = shop.get("ddPurchaserRelations", [])
    return None, {"count": len(relations), "purchaserRelationList": relations}


def answer_gateway(query, raw, base="", form=None):
    """The open gateway's form call: method=NAME, 360buy_param_json=Base64(JSON), sign, ...; the
    answer is {"code":"0","result":"<JSON of the data>"} (the data as answer_api finds it)."""
    if form is None:
        form = dict(query)
        form.update({k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
    method = form.get("method") or ""
    if not method:
        return {"code": "1", "error_response": {"gw_code": "2", "r_zh_desc": "no method", "en_desc": "no method"}}
    body = None
    param = form.get("360buy_param_json") or ""
    if param:
        try:
            body = json.loads(base64.b64decode(param + "=" * (-len(param) % 4)))
        except Exception:
            body = param
    with LOCK:
        video = answer_video(method, body, base)
        if video is None:
            video = answer_illegal(method, body)
        if video is None:
            video = answer_rights(method, body)
        if video is None:
            video = answer_forum(method, body)
        if video is None:
            video = answer_mtt(method, body)
        if video is None:
            video = answer_rn_module(method, body, base)
        if video is None:
            video = answer_message_remind(method, body)
        if video is None:
            video = answer_old_message_settings(method, body)
        if video is None:
            video = answer_push_config(method, body)
        if video is None:
            video = answer_shop_account(method, body)
        if video is None:
            video = answer_ad_promotions(method, body)
        if video is None:
            video = answer_promotion(method, body)
        if video is None:
            video = answer_message_items(method, body)
        if video is None:
            video = answer_order_logistics(method, body)
        if video is None:
            video = answer_order_sku(method, body)
        if video is None:
            video = answer_order_remark(method, body)
        if video is None:
            video = answer_wares(method, body)
        if video is None:
            video = answer_order_stock_out(method, body)
        if video is None:
            video = answer_shop_info(method, body)
        if video is None:
            video = answer_order_list(method, body)
        if video is None:
            video = answer_dd_host(method, body)
        if video is None:
            video = answer_main_tab(method, body)
        if video is None:
            video = answer_serviceno_imagetext(method, body, base)
        if video is not None:
            STATE["calls"].setdefault(method, []).append({"t": int(time.time() * 1000), "query": form, "body": body})
            save_state()
    if video is not None:
        error, data = video
        if error:
            return {"code": "1", "error_response": {"gw_code": "1", "r_zh_desc": error, "en_desc": error}}
        return {"code": "0", "type": "json", "result": json.dumps(data, ensure_ascii=False)}
    answer = answer_api(method, form, body, {})
    return {"code": "0", "type": "json", "result": json.dumps(answer["data"], ensure_ascii=False)}


def answer_identity_config(body):
    """The identity verification's policy config: see the module's notes."""
    extra = body.get("extra") or {}
    token = extra.get("token") or ""
    with LOCK:
        kept = STATE.setdefault("identity_configs", {})
        kept.setdefault(token, []).append({"t": int(time.time() * 1000), "businessId": body.get("businessId"),
                                           "appName": body.get("appName"), "deviceInfo": body.get("deviceInfo")})
        risk = STATE.get("identity_risk", {}).get(token)
        save_state()
    if not body.get("appName") or not body.get("businessId") or not token:
        return {"code": 1001, "msg": "appName, businessId and token are required", "data": None}
    kept_policy = STATE.get("identity_policies", {}).get(body.get("businessId")) or {}
    policy = {"promptMsg": "", "extra": {"userId": body.get("businessId")},
              "verificationSdk": {"config": {"sdk_face_identify_strategy": "1", "sdk_face_detection_timeout": "10",
                                             "sdk_verification_retry_count": "1"}}}
    if "verificationSdk" in kept_policy:
        for section in ("verificationSdk", "faceSdk", "faceSdkDowngraded", "faceDazzleSdk"):
            if section in kept_policy:
                policy[section] = kept_policy[section]
    elif kept_policy:
        policy["verificationSdk"]["config"] = kept_policy
    if risk is not None:
        policy["promptMsg"] = risk
        return {"code": 1183, "msg": "risk", "data": json.dumps(policy, ensure_ascii=False)}
    return {"code": 0, "msg": "success", "data": json.dumps(policy, ensure_ascii=False)}


def answer_risk_handle(call, body):
    """The risk SDK's network calls (POST /riskhandle/<call>, JSON): check, request, checkSample (a page's
    finished sample: endType, token, source) and report. Each call is kept under STATE["risk_handle"][call];
    a sample without a token is refused (code 1), anything else answers code 0."""
    kept = STATE.setdefault("risk_handle", {}).setdefault(call, [])
    kept.append(dict(body, t=int(time.time() * 1000)))
    save_state()
    if call == "checkSample" and not body.get("token"):
        return {"code": 1, "msg": "token is required", "data": ""}
    return {"code": 0, "msg": "success", "data": json.dumps({"count": len(kept)})}


FEEDBACK_FUNCTIONS = ("feedbackConfig", "feedbackImage", "feedbackSubmit", "feedbackReply", "feedbackHistories",
                      "feedbackStatistics", "feedbackReplies")


def answer_feedback(function_id, form, upload, base):
    """The feedback SDK's service (com.jd.feedback: POST /<functionId>, form fields; the picture multipart).
    feedbackConfig: the page's config (title bar, types, phone, submit button, history switch), made once and kept
    under STATE["feedback_config"]. feedbackImage: keeps the picture, answers its imageUrl. feedbackSubmit: keeps the
    feedback (type, content, phone, images) under STATE["feedbacks"] with an id and replyState "1" (not replied);
    feedbackReply: adds the user's reply to the feedback sessionId. feedbackHistories: the user's (userId) feedbacks;
    feedbackStatistics: how many replies to the user's feedbacks are unread; feedbackReplies: a feedback's messages.
    A feedback without content and images, or a reply to an unknown feedback, answers code "1"."""
    user = form.get("userId") or form.get("uuid") or ""
    feedbacks = STATE.setdefault("feedbacks", [])
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    if function_id == "feedbackConfig":
        config = STATE.setdefault("feedback_config", {
            "navigation": {"title": "意见反馈", "backgroundColor": "#FFFFFF", "fontColor": "#333333"},
            "feedback": {"title": "请选择问题类型", "types": "功能异常,体验问题,内容错误,其他", "tip": "请描述您遇到的问题，我们会尽快处理"},
            "phone": {"barTitle": "联系方式", "phoneRequired": 0, "tip": "请留下手机号，方便我们联系您"},
            "button": {"text": "提交", "fontColor": "#FFFFFF", "backgroundColor": "#E2231A"},
            "switch": {"showReply": 1}, "backgroundColor": "#F5F5F5"})
        return dict(config, code="0", message="success")
    if function_id == "feedbackImage":
        if upload is None:
            return {"code": "1", "message": "no file"}
        return {"code": "0", "message": "success", "imageUrl": keep_file(upload[0], upload[1], base)}
    if function_id == "feedbackSubmit":
        if not form.get("content") and not form.get("images"):
            return {"code": "1", "message": "content or images required"}
        feedbacks.append({"id": str(len(feedbacks) + 1), "userid": user, "type": form.get("type", ""),
                          "content": form.get("content", ""), "images": form.get("images", ""),
                          "phone": form.get("phone", ""), "createTime": now, "replyState": "1",
                          "unreadReplyCount": "0", "replier": "1", "replies": []})
        return {"code": "0", "message": "success", "state": feedbacks[-1]["id"]}
    found = [f for f in feedbacks if f["id"] == form.get("sessionId")]
    if function_id == "feedbackReply":
        if not found or (not form.get("content") and not form.get("images")):
            return {"code": "1", "message": "no such feedback"}
        found[0]["replies"].append({"id": "%s-%d" % (found[0]["id"], len(found[0]["replies"]) + 1), "userid": user,
                                    "content": form.get("content", ""), "images": form.get("images", ""),
                                    "createTime": now, "replier": "1", "replyState": "1"})
        return {"code": "0", "message": "success"}
    mine = [f for f in feedbacks if f["userid"] == user]
    if function_id == "feedbackHistories":
        return {"code": "0", "message": "success", "data": [{k: v for k, v in f.items() if k != "replies"} for f in mine]}
    if function_id == "feedbackStatistics":
        return {"code": "0", "message": "success",
                "data": {"unreadReplyCount": sum(int(f.get("unreadReplyCount") or 0) for f in mine)}}
    if not found:
        return {"code": "1", "message": "no such feedback", "data": []}
    head = {k: v for k, v in found[0].items() if k != "replies"}
    return {"code": "0", "message": "success", "data": [head] + found[0]["replies"]}


def answer_bankcard_config(body):
    """The bank card scanner's config (POST /api/v2/config/queryConfig, the SDK's BankCardConfigRequest JSON:
    appName, appAuthorityKey, businessId, configType, deviceInfo, extra.token). Each request is kept under
    STATE["bankcard_configs"][businessId]; one without appName, appAuthorityKey, businessId or token answers
    code 1001. The detector thresholds and the scan settings (timeout in seconds, retries, manual confirm,
    privacy statement) are the business's from STATE["bankcard_policies"][businessId] if kept, else defaults;
    allInOneVersion counts the business's requests."""
    extra = body.get("extra") if isinstance(body.get("extra"), dict) else {}
    business = body.get("businessId") or ""
    with LOCK:
        kept = STATE.setdefault("bankcard_configs", {}).setdefault(business, [])
        kept.append({"t": int(time.time() * 1000), "appName": body.get("appName"), "configType": body.get("configType"),
                     "token": extra.get("token"), "deviceInfo": body.get("deviceInfo")})
        count = len(kept)
        policy = STATE.get("bankcard_policies", {}).get(business) or {}
        save_state()
    if not body.get("appName") or not body.get("appAuthorityKey") or not business or not extra.get("token"):
        return {"code": 1001, "msg": "appName, appAuthorityKey, businessId and token are required", "data": None}
    algo = {"bankcard_thCard": "0.9", "bankcard_thBlur": "0.85", "bankcard_frameNum": "20"}
    algo.update(policy.get("algo") or {})
    scan = {"sdk_bankcard_detection_timeout": "15", "sdk_bankcard_downgrade_timeout": "30",
            "sdk_bankcard_retry_count": "3", "sdk_bankcard_confirm_editor": "false",
            "bankcard_privacy_statement": "银行卡信息仅用于%s本次识别" % (body.get("appName") or "")}
    scan.update(policy.get("sdk") or {})
    return {"code": 0, "msg": "success", "data": {"allInOneVersion": str(count), "configGroupMap": {
        "bankcard_algo_sdk": {"config": algo}, "bankcard_sdk": {"config": scan}}}}


def answer_face_auth(body):
    """The face check's comparison: see the module's notes."""
    pin = body.get("pin") or ""
    faces = body.get("faceData") or []
    face = faces[0] if faces and isinstance(faces[0], str) else ""
    m = re.match(r"^SFF#([0-9a-f]{96}):jdcn:3\.0:(.+):ios$", face)
    valid = bool(m) and hashlib.sha384(m.group(2).encode()).hexdigest() == m.group(1)
    token = hashlib.sha1((pin + ":" + (m.group(1) if m else "")).encode()).hexdigest() if pin and valid else ""
    with LOCK:
        STATE.setdefault("identity_face_checks", {}).setdefault(pin, []).append(
            {"t": int(time.time() * 1000), "businessId": body.get("businessId"), "valid": valid, "token": token})
        save_state()
    if not pin:
        return {"code": 1001, "msg": "pin is required", "data": None}
    if not valid:
        return {"code": 1002, "msg": "face data invalid", "data": None}
    return {"code": 0, "msg": "success", "data": {"token": token}}


def answer_face_verify(body):
    """The no-feel face check's verify request: see the module's notes."""
    token = body.get("token") or ""
    faces = [f for f in (body.get("faceData") or []) if isinstance(f, str)]
    valid = bool(faces)
    for face in faces:
        m = re.match(r"^[A-Z]+#([0-9a-f]{32}):jdin:1\.0:(.+)$", face)
        valid = valid and bool(m) and hashlib.md5(m.group(2).encode()).hexdigest() == m.group(1)
    verify_id = hashlib.sha1((token + ":" + "".join(faces)).encode()).hexdigest() if token and valid else ""
    with LOCK:
        STATE.setdefault("identity_verifies", {}).setdefault(token, []).append(
            {"t": int(time.time() * 1000), "businessId": body.get("businessId"), "faces": len(faces),
             "valid": valid, "verifyId": verify_id})
        save_state()
    if not token or not faces:
        return {"code": 1001, "msg": "token and faceData are required", "data": None}
    if not valid:
        return {"code": 1002, "msg": "face data invalid", "data": {"promptMsg": "人脸数据无效，请重试"}}
    return {"code": 0, "msg": "success", "data": {"verifyId": verify_id, "promptMsg": ""}}


def made_up_portrait():
    """A small grey PNG: the made-up card's portrait."""
    import struct
    import zlib
    width, height = 26, 32
    rows = b"".join(b"\x00" + b"\xa0\xa0\xa0" * width for _ in range(height))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    png = (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
           + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))
    return base64.b64encode(png).decode()


def made_up_card(req_id):
    """An ID card with a valid check digit, made from the read's id."""
    digest = hashlib.sha1(req_id.encode()).hexdigest()
    body = "110101" + "19%02d" % (60 + int(digest[:2], 16) % 40) + "%02d%02d" % (1 + int(digest[2:4], 16) % 12, 1 + int(digest[4:6], 16) % 28) \
        + "%03d" % (int(digest[6:9], 16) % 1000)
    weights = [7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2]
    check = "10X98765432"[sum(int(c) * w for c, w in zip(body, weights)) % 11]
    return {"name": "张" + "伟芳军丽强"[int(digest[9], 16) % 5], "sex": "男" if int(body[16]) % 2 else "女",
            "nation": "汉", "birthDate": body[6:14], "address": "北京市东城区示例街道%d号" % (int(digest[10:12], 16) % 99 + 1),
            "idnum": body + check, "signingOrganization": "北京市公安局东城分局", "beginTime": "20200101",
            "endTime": "20400101", "idType": "1", "picture": made_up_portrait()}


def answer_nfc_card_info(body):
    """The NFC ID card check's card query: see the module's notes."""
    token, req_id, session_id = body.get("token") or "", body.get("reqId") or "", body.get("sessionId") or ""
    if not token or not req_id:
        return {"code": 1001, "msg": "token and reqId are required", "data": None}
    verify_id = hashlib.sha1((token + ":" + req_id).encode()).hexdigest()
    with LOCK:
        card = STATE.setdefault("nfc_cards", {}).get(req_id)
        if card is None:
            card = STATE["nfc_cards"][req_id] = made_up_card(req_id)
        STATE.setdefault("nfc_sessions", {})[session_id] = {"token": token, "reqId": req_id, "verifyId": verify_id,
                                                           "businessId": body.get("businessId"), "t": int(time.time() * 1000)}
        save_state()
    return {"code": 0, "msg": "success", "data": {"verifyId": verify_id, "promptMsg": "", "idcardAuthInfo": card}}


def answer_nfc_images(body):
    """The NFC ID card check's picture upload: see the module's notes."""
    token, session_id = body.get("token") or "", body.get("sessionId") or ""
    if not token:
        return {"code": 1001, "msg": "token is required", "data": None}
    with LOCK:
        read = STATE.get("nfc_sessions", {}).get(session_id)
    if not read or read.get("token") != token:
        return {"code": 1002, "msg": "no card read", "data": {"verifyId": "", "promptMsg": "请先读取证件"}}
    sizes = []
    for key in ("faceImage", "emblemImage"):
        try:
            sizes.append(len(base64.b64decode(body.get(key) or "", validate=True)))
        except ValueError:
            sizes.append(0)
    if not all(sizes):
        return {"code": 1003, "msg": "images invalid", "data": {"verifyId": read["verifyId"], "promptMsg": "证件照片无效"}}
    with LOCK:
        STATE.setdefault("nfc_images", {}).setdefault(token, []).append(
            {"t": int(time.time() * 1000), "sessionId": session_id, "reqId": read["reqId"], "face": sizes[0], "emblem": sizes[1]})
        save_state()
    return {"code": 0, "msg": "success", "data": {"verifyId": read["verifyId"], "promptMsg": ""}}


def id_number_valid(number):
    """Whether an 18-character ID card number's check digit fits its first 17 digits."""
    weights = [7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2]
    return bool(re.match(r"^[0-9]{17}[0-9X]$", number or "")) and \
        "10X98765432"[sum(int(c) * w for c, w in zip(number, weights)) % 11] == number[17]


def unpack_idcard_request(body):
    """The request JSON that the ID card flow's confirm page sends as Base64 under data, or None."""
    try:
        request = json.loads(base64.b64decode(body.get("data") or ""))
    except ValueError:
        return None
    return request if isinstance(request, dict) else None


def answer_idcard_confirm(body):
    """The ID card OCR flow's confirmed card: see the module's notes."""
    request = unpack_idcard_request(body)
    token = (request or {}).get("token") or ""
    if not token:
        return {"code": 1001, "msg": "data and token are required", "data": None}
    name, number = request.get("idCard_Name") or "", request.get("idCard_No") or ""
    if not name or not id_number_valid(number):
        return {"code": 1002, "msg": "card invalid", "data": {"verifyId": "", "showMessage": "身份证信息有误，请核对后重试"}}
    verify_id = hashlib.sha1((token + ":" + number).encode()).hexdigest()
    with LOCK:
        STATE.setdefault("idcard_confirms", {}).setdefault(token, []).append(
            dict({k: request.get(k) for k in ("sessionId", "idCard_Name", "idCard_No", "idCard_Nation", "idCard_Sex",
                                               "idCard_Addr", "validDate", "issuingAuthority")},
                 t=int(time.time() * 1000), businessId=body.get("businessId"), verifyId=verify_id))
        save_state()
    return {"code": 0, "msg": "success", "data": {"verifyId": verify_id, "showMessage": ""}}


def answer_idcard_face_auth(body):
    """The ID card OCR flow's identity check: see the module's notes."""
    request = unpack_idcard_request(body)
    token = (request or {}).get("token") or ""
    if not token:
        return {"code": 1001, "msg": "data and token are required", "data": None}
    with LOCK:
        confirmed = [c for c in STATE.get("idcard_confirms", {}).get(token, [])
                     if c.get("idCard_No") == request.get("idCard") and c.get("idCard_Name") == request.get("name")]
        STATE.setdefault("idcard_face_auths", {}).setdefault(token, []).append(
            {"t": int(time.time() * 1000), "idCardToken": request.get("idCardToken"), "passed": bool(confirmed)})
        save_state()
    if not confirmed:
        return {"code": 1160, "msg": "not confirmed", "data": {"verifyId": "", "promptMsg": "校验失败，请返回上层重试"}}
    return {"code": 0, "msg": "success", "data": {"verifyId": confirmed[-1]["verifyId"], "promptMsg": ""}}


def keep_verify_record(body):
    """A no-feel face check's record upload: kept by token."""
    with LOCK:
        STATE.setdefault("identity_records", {}).setdefault(body.get("token") or "", []).append(
            {"t": int(time.time() * 1000), "sequence": body.get("sequence"), "degrees": body.get("degrees"), "final": bool(body.get("final")),
             "bytes": len(body.get("image") or "")})
        save_state()
    return {"code": 0, "msg": "success", "data": None}


def answer_mobile_cert(body):
    """The device certificate's request (POST /mobilecert/sm/apply, the SDK's JSON: username, wskey, template,
    appname, the PKCS#10 request in Base64 under the key ""). Each request is kept under STATE["mobile_certs"] by
    username. Without username, wskey or request it refuses (successed false); else it issues the accepted request
    itself as the certificate (status "0", pkcs7). The answer's text is the hex SM3 digest of the JSON that follows
    (the SDK checks it; the stand-in has no signing key), then the JSON."""
    body = body if isinstance(body, dict) else {}
    username, request = body.get("username") or "", body.get("") or ""
    with LOCK:
        STATE.setdefault("mobile_certs", {})[username] = {
            "t": int(time.time() * 1000), "template": body.get("template"), "appname": body.get("appname"),
            "client": body.get("client"), "p10": request}
        save_state()
    if not username or not body.get("wskey") or not request:
        answer = {"successed": False, "content": "username, wskey and request are required"}
    else:
        answer = {"successed": True, "content": json.dumps({"status": "0", "pkcs7": request, "ppin": ""})}
    text = json.dumps(answer, ensure_ascii=False)
    return (hashlib.new("sm3", text.encode()).hexdigest() + text).encode()


def keep_mobile_cert_report(body):
    """The device certificate SDK's error reports (POST /mobilecert/report): kept under STATE["mobile_cert_reports"]."""
    with LOCK:
        STATE.setdefault("mobile_cert_reports", []).append(body)
        save_state()
    return {"code": "00000"}

def answer_http_dns(query):
    """The HTTP DNS server (GET /dns?host=H&cip=..&version=..[&cachehit=..]): the IPs kept under
    STATE["dns_hosts"][H] (made once: this machine, 127.0.0.1), ttl 600 s. Each lookup is kept under STATE["dns_lookups"].
    The text is the hex SM3 digest of the JSON that follows (the SDK checks it), then the JSON."""
    host = query.get("host") or ""
    with LOCK:
        STATE.setdefault("dns_lookups", []).append({"t": int(time.time() * 1000), "host": host, "cip": query.get("cip"),
                                                  "cachehit": query.get("cachehit"), "version": query.get("version")})
        kept = STATE.setdefault("dns_hosts", {})
        if host and host not in kept:
            kept[host] = {"ips": ["127.0.0.1"], "ttl": "600"}
        save_state()
        entry = kept.get(host)
    answer = {} if entry is None else {"host": host, "ips": entry["ips"], "ttl": entry["ttl"],
                                       "threshlod": entry.get("threshlod", "")}
    text = json.dumps(answer)
    return (hashlib.new("sm3", text.encode()).hexdigest() + text).encode()


def answer_mobile_config(query):
    """The config SDK's remote config (GET /mobileConfig), kept under STATE["mobileConfig"]; made once with the
    hosts of the app's own router links for the mutual router (Jm-Config / mutual / acceptHosts, a JSON array).
    Each request is kept under STATE["mobileConfigAsks"]."""
    STATE.setdefault("mobileConfigAsks", []).append(dict(query, t=int(time.time() * 1000)))
    config = STATE.setdefault("mobileConfig", {"Jm-Config": {"mutual": {"acceptHosts": json.dumps(
        ["router.example", "portal.example", "feedback.example", "workstation.example"])}}})
    save_state()
    return config


def answer_security_sdk(path, raw):
    """The security SDK's other requests, kept under STATE["security_sdk"][path]:
    /securesdk/degrade: its switches, STATE["sdk_func_list"] (made once "11111010": one digit a switch).
    /up/httpdns: the HTTP DNS speed reports; answers the time (yyyyMMddHHmmssSSS), then {"code": "00000"}.
    /aar2/getJS: the anti-brush data, "ab1" then Base64 of: 4-byte length, the text "01"+key (64 hex, made once
    under STATE["antibrush_key"])+the time in ms (16 hex), 4-byte length, the SM3 digest of that text.
    /uploadfile: a file upload, kept as a file; answers the hex SM3 digest of the JSON (padded with spaces
    to 344 characters), then {"respcode": "0", "respmsg": "ok"} (an empty file: respcode "1")."""
    with LOCK:
        STATE.setdefault("security_sdk", {}).setdefault(path, []).append(
            {"t": int(time.time() * 1000), "bytes": len(raw), "body": raw[:2000].decode("utf-8", "replace")})
        func_list = STATE.setdefault("sdk_func_list", "11111010")
        key = STATE.setdefault("antibrush_key", uuid.uuid4().hex + uuid.uuid4().hex)
        save_state()
    if path == "/securesdk/degrade":
        return json.dumps({"func_list": func_list}).encode()
    if path == "/up/httpdns":
        return (time.strftime("%Y%m%d%H%M%S") + "%03d" % (int(time.time() * 1000) % 1000) + '{"code": "00000"}').encode()
    if path == "/aar2/getJS":
        text = ("01" + key + "%016x" % int(time.time() * 1000)).encode()
        mark = bytes.fromhex(hashlib.new("sm3", text).hexdigest())
        packed = len(text).to_bytes(4, "big") + text + len(mark).to_bytes(4, "big") + mark
        return ("ab1" + base64.b64encode(packed).decode()).encode()
    name = "upload_%d.bin" % int(time.time() * 1000)
    with open(os.path.join(FILES_DIR, name), "wb") as f:
        f.write(raw)
    answer = json.dumps({"respcode": "0" if raw else "1", "respmsg": name if raw else "empty file"})
    return (hashlib.new("sm3", answer.encode()).hexdigest().ljust(344) + answer).encode()



def answer_ar(action, body, headers):
    """The AR make-up service (POST /ar/ACTION, a JSON body; ApiUtils), under LOCK. Colours are kept
    under STATE["ar"]["colors"] by sku:
    - arGetConfig: the face tracker's settings; no tracker archive is served (empty url and md5),
      so the app starts its tracker from what it holds.
    - arSubmitColors (the shop's Cookie pin= or pt_pin=): each colour {sku, type, colorNum, ...} is kept for its
      sku; rc 200, 203 when none is given or one lacks sku or colorNum, 201 when a sku already has
      that colour number (nothing is kept then).
    - arGetTempColorBySku {sku, type}: the last kept colour of that sku and type, rc 200; 404 when
      there is none.
    - arGetPatternByType {type, num}: STATE["ar"]["patterns"][TYPE] (none until put there; a pattern is a
      zip of pictures that the stand-in cannot make).
    Any other action answers rc 404."""
    body = body if isinstance(body, dict) else {}
    ar = STATE.setdefault("ar", {})
    kept = ar.setdefault("colors", {})
    if action == "arGetConfig":
        return {"rc": 200, "rv": {"jdjm_sdk_switch": "1", "jd_url_android": "", "jd_md5_android": "",
                                  "jd_size_android": ""}}
    if action == "arSubmitColors":
        colors = body.get("colors") if isinstance(body.get("colors"), list) else []
        if not colors or any(not str(c.get("sku") or "") or not str(c.get("colorNum") or "") for c in colors):
            return {"rc": 203, "msg": "colour data missing"}
        for c in colors:
            if any(k.get("colorNum") == c.get("colorNum") for k in kept.get(str(c.get("sku")), [])):
                return {"rc": 201, "msg": "colour number exists"}
        cookie = (headers or {}).get("Cookie") or ""
        pairs = [x.strip().split("=", 1) for x in cookie.split(";") if "=" in x]
        pin = next((v for k, v in pairs if k in ("pin", "pt_pin")), "")
        for c in colors:
            kept.setdefault(str(c.get("sku")), []).append(dict(c, pin=pin))
        save_state()
        return {"rc": 200, "rv": {"count": len(colors)}}
    if action == "arGetTempColorBySku":
        found = [c for c in kept.get(str(body.get("sku") or ""), [])
                 if not body.get("type") or str(c.get("type")) == str(body.get("type"))]
        if not found:
            return {"rc": 404, "msg": "no colour for this sku"}
        c = found[-1]
        return {"rc": 200, "rv": dict(c, wmColor=c.get("color"))}
    if action == "arGetPatternByType":
        patterns = ar.get("patterns", {}).get(str(body.get("type")), [])
        return {"rc": 200, "rv": {"patterns": patterns}}
    return {"rc": 404, "msg": "unknown action"}


def answer_live(action, query, base):
    """The live room service of the landscape room (POST /live/ACTION?liveId=..&userName=..&userKey=..&token=..),
    under LOCK; each answer is {"code": "0", "msg": "", "data": {...}}, code "1" without a token. A room is made up
    once and kept under STATE["live"]["rooms"][liveId] (live, no mirrors, no pictures):
    - liveParameter: the room's stream (base + live/stream/ID), chat hint and anchor photo.
    - liveInfo: its state (liveStatus "1" live), title, start time, whether a prize draw runs (lotteryFlag).
    - latestPrize: the running draw's prizeDrawId ("" when none).
    - startPrize (prizeDrawId): the viewer's draw, kept under STATE["live"]["draws"][prizeDrawId][userName]: the
      first draw wins the room's prize, a later one wins nothing (prizeFlag "false")."""
    if not query.get("token"):
        return {"code": "1", "msg": "token无效", "data": None}
    live = STATE.setdefault("live", {})
    live_id = query.get("liveId") or "1"
    room = live.setdefault("rooms", {}).setdefault(live_id, {
        "title": "直播间%s" % live_id, "liveStatus": "1", "startTime": str(int(time.time() * 1000)),
        "lotteryFlag": "0", "prizeDrawId": "", "prizeName": "京东卡", "prizeDesc": "50元"})
    if action == "liveParameter":
        data = {"liveId": live_id, "streamUrl": base + "live/stream/" + live_id, "chatHint": "聊点什么",
                "anchorPhotoUrl": "", "mirrorUrls": [], "mirrorNames": [], "praiseImageUrls": [], "hitEnabled": False}
    elif action == "liveInfo":
        data = {k: room[k] for k in ("title", "liveStatus", "startTime", "lotteryFlag")}
    elif action == "latestPrize":
        data = {"prizeDrawId": room["prizeDrawId"]}
    elif action == "startPrize":
        draws = live.setdefault("draws", {}).setdefault(query.get("prizeDrawId") or "", {})
        won = query.get("userName", "") not in draws
        draws[query.get("userName", "")] = won
        data = {"drawFlag": "true", "prizeFlag": "true" if won else "false",
                "prizeName": room["prizeName"] if won else "", "prizeDesc": room["prizeDesc"] if won else ""}
    else:
        return {"code": "404", "msg": "unknown action", "data": None}
    save_state()
    return {"code": "0", "msg": "", "data": data}


# The payment SDK's cashier calls (POST /paysdk/service/<api>, JSON request param): each request is
# kept under "paysdk" by api. Nothing is paid: pay and its confirmations answer that the order is
# unpaid, unless the test's own call GET /paysdk/paid?on=1 set payment on (on=0 turns it off).
# Every other api answers success with the data kept for it (none until a test keeps some).
PAYSDK_PAY_APIS = ("pay", "payConfirm", "btQuickPayConfirm", "asyncQueryStatus")


def answer_paysdk(api, body):
    pay = STATE.setdefault("paysdk", {"paid": False, "calls": {}, "data": {}})
    pay["calls"].setdefault(api, []).append(body)
    save_state()
    if api in ("queryPayWayStatus", "unifiedSwitch") and (body or {}).get("payWayType") in PAYSDK_BIO_WAYS:
        return {"resultCode": 0, "errorCode": None, "resultMsg": "",
                "resultData": answer_paysdk_bio(pay, api, body), "resultCtrl": None}
    if api in PAYSDK_BT_APIS:
        return {"resultCode": 0, "errorCode": None, "resultMsg": "",
                "resultData": answer_paysdk_bt(pay, api, body or {}), "resultCtrl": None}
    if api in ("queryPayWayStatus", "unifiedSwitch") and (body or {}).get("payWayType") == "smallfree":
        return answer_paysdk_smallfree(pay, api, body)
    if api == "getAddressQueryList":
        return {"resultCode": 0, "errorCode": None, "resultMsg": "",
                "resultData": answer_paysdk_areas(pay, body or {}), "resultCtrl": None}
    if api == "getCombinInfo":
        return paysdk_ok(answer_paysdk_combine(pay, body or {}))
    if api == "pay" and pay["paid"] and str((body or {}).get("payParam")).startswith("combine-") \
            and ((body or {}).get("extraInfo") or {}).get("combinId"):
        return paysdk_ok(answer_paysdk_combine_part(pay, body))
    if api in ("pay", "asyncQueryStatus") and str((body or {}).get("payParam") or "").startswith("async-"):
        return paysdk_ok(answer_paysdk_async(pay, api, body))
    paid = PAYSDK_PAID_ORDERS.get(str((body or {}).get("payParam") or "").split("-")[0])
    if api == "pay" and pay["paid"] and paid:
        return paysdk_ok({"fullSuccess": True, "displayData": paid})
    if api in PAYSDK_PWD_APIS or (api in ("queryPayWayStatus", "unifiedSwitch")
                                  and (body or {}).get("payWayType") == "unionSignPay"):
        return answer_paysdk_pwd(pay, api, body or {})
    if api in PAYSDK_COUPON_APIS:
        return {"resultCode": 0, "errorCode": None, "resultMsg": "",
                "resultData": answer_paysdk_coupons(pay, api, body or {}), "resultCtrl": None}
    if api == "btGuideActive":
        return paysdk_ok(answer_paysdk_bt_open(pay, body or {}))
    if api in PAYSDK_QUICK_CARD_APIS:
        return paysdk_ok(answer_paysdk_quick_card(pay, api, body or {}))
    if api == "modifyBankCardInfo":
        return paysdk_ok(answer_paysdk_card_info(pay, body or {}))
    if api == "queryOKP":
        return paysdk_ok(answer_paysdk_okp(pay, body or {}))
    if api in ("verifyCardBin", "getResourceByType") \
            and str((body or {}).get("payParam") or "").startswith("newcard-retain-"):
        return paysdk_ok(answer_paysdk_bind_card_retain(pay, api, body or {}))
    if api == "preparePay":
        return {"resultCode": 0, "errorCode": None, "resultMsg": "",
                "resultData": answer_paysdk_prepare(pay, body or {}), "resultCtrl": None}
    if api == "pay" and answer_paysdk_after_pay(pay, body or {}) is not None:
        return paysdk_ok(answer_paysdk_after_pay(pay, body or {}))
    if api in PAYSDK_UP_SIGN_APIS:
        return paysdk_ok(PAYSDK_UP_SIGN_APIS[api])
    if api == "verifyCardBin":
        return paysdk_ok(answer_paysdk_card_bin(pay, body or {}))
    if api == "btQuickQuery":
        return paysdk_ok(answer_paysdk_bt_quick(pay, body or {}))
    if api == "access":
        return paysdk_ok(answer_paysdk_access(pay, body or {}))
    if api == "dealH5Url":
        # a signed-in flow's web link goes through the server, which answers where to open it
        return paysdk_ok({"jumpUrl": (body or {}).get("url")})
    order_id = str((body or {}).get("payParam") or "")
    step = PAYSDK_PAY_STEPS.get(order_id.split("-")[0])
    if api == "pay" and step and not pay["paid"] and order_id not in pay.setdefault("stepped", []):
        pay["stepped"].append(order_id)
        save_state()
        return {"resultCode": 0, "errorCode": None, "resultMsg": "", "resultData": step, "resultCtrl": None}
    if api in PAYSDK_PAY_APIS and not pay["paid"]:
        return {"resultCode": 1, "errorCode": "UNPAID", "resultMsg": "the order is not paid",
                "resultData": None, "resultCtrl": None}
    return {"resultCode": 0, "errorCode": None, "resultMsg": "",
            "resultData": pay["data"].get(api, {}), "resultCtrl": None}


# The BT channel's upgrade: btUpgradeQuery answers the upgrade page (texts, protocol, the face check
# to pass, vocation and income options), made up once and kept; btBrandUpgrade keeps the upgrade's
# choices (vocation, income, address) as the account's and answers it done.
PAYSDK_BT_APIS = ("btUpgradeQuery", "btBrandUpgrade")


def answer_paysdk_bt(pay, api, body):
    bt = pay.get("bt")
    if bt is None:
        def options(names):
            return [{"value": "%02d" % (i + 1), "text": n, "defaultSelected": False, "disable": False,
                     "disableTips": ""} for i, n in enumerate(names)]
        bt = {"query": {"title": "白条升级", "info": "升级后可享更高额度", "nineElementDesc": "请补充以下信息",
                        "acceptButtonDesc": "同意协议并升级", "protocolUrl": "https://protocol.invalid/bt-upgrade.html",
                        "faceTokenInfo": {"token": "bt-face-token", "requestId": "bt-face-req",
                                          "businessId": "bt-upgrade-face"},
                        "vocationOptions": options(["企业职员", "个体经营", "自由职业"]),
                        "incomeOptions": options(["工资收入", "经营收入", "其他收入"])},
              "upgraded": None}
        pay["bt"] = bt
        save_state()
    if api == "btUpgradeQuery":
        return bt["query"]
    bt["upgraded"] = {"vocation": body.get("vocation"), "income": body.get("income"), "addrInfo": body.get("addrInfo")}
    save_state()
    return {"needFaceCheck": False}


# The access entry (access: the calling app's merchant, order id and signature, from the app that
# pays with the account signed in): the order is kept under its merchant and paid as an order the
# server guides; its id becomes the pay param of the later calls, so its first part picks the route
# as with preparePay.
def answer_paysdk_access(pay, body):
    order_id = str(body.get("orderId") or "")
    pay.setdefault("accessed", {})[order_id] = body.get("merchant")
    save_state()
    return {"appId": body.get("merchant"), "payParam": order_id, "nextStep": "success", "supportCert": False}


# The credit quick pay's card page (btQuickQuery, from an order's credit channel whose biz method is
# /btQuickQuery): its protocol to agree to, the account's card, its masked holder and phone, and the
# delivery address the credit pay needs (needAddress), made up once and kept.
def answer_paysdk_bt_quick(pay, body):
    quick = pay.get("btQuick")
    if quick is None:
        quick = pay["btQuick"] = {
            "token": "bt-quick-token", "titleDesc": "白条快捷付款", "marketDoc": "绑定银行卡后即可使用白条付款",
            "btButtonDoc": "下一步", "btQuickProtocolName": "《白条快捷支付协议》",
            "url": {"btProtocolURL": "https://protocol.invalid/bt-quick.html"}, "defaultBankCardId": "card-1", "phoneMask": "138****0001", "nameMask": "*明",
            "certNumMask": "1**************2", "editName": False, "editPhone": False, "editCertNo": False,
            "bankCardList": [{"bankCardId": "card-1", "cardNumMask": "**** 1001", "cardInfo": "招商银行储蓄卡(1001)",
                              "phoneMask": "138****0001", "certNumMask": "1**************2", "nameMask": "*明",
                              "needConfirm": False}],
            "needAddress": True, "addressInfo": {
                "addrType": "1", "provinceId": "1", "provinceName": "北京", "cityId": "72", "cityName": "朝阳区",
                "areaId": "2799", "areaName": "三环以内", "addrDetail": "建国路 1 号"}}
        save_state()
    return quick


# A typed card number's bank (verifyCardBin, from the bind-card page's number): a number starting with
# 4 or 5 is a credit card (its expiry date and CVV asked), any other a debit card, of 招商银行; its holder
# is the account's masked holder, the bank's phone is left to the payer; with a token for its binding.
# Made up once per number and kept.
def answer_paysdk_card_bin(pay, body):
    number = str((body.get("originBizData") or {}).get("cardNo") or "")
    bins = pay.setdefault("cardBins", {})
    made = bins.get(number)
    if made is None:
        credit = number[:1] in ("4", "5")
        made = bins[number] = {"token": "card-bin-%d" % (len(bins) + 1), "bankCardInfo": {
            "bankCode": "CMB", "bankName": "招商银行" + ("信用卡" if credit else "储蓄卡"),
            "bankCardType": "CREDIT" if credit else "DEBIT", "bankCardNumMask": "**** " + number[-4:],
            "isValidate": credit, "isCVV": credit,
            "certInfo": {"isShowNameMask": True, "isNameMask": True, "nameMask": "*明", "isShowCertNumMask": False,
                         "defaultCertType": "ID", "certType": "ID"}}}
        save_state()
    return made


# The verify step an order's bank card asks for before its pay, chosen by the order number's first
# part (order "pwd-1" asks for the pay password of an account that has one, "pwdplain-1" the same on
# the cashier's own number keyboard instead of the security keyboard, "card-1" for the new
# card's number and phone; "setpwd-1", paid with the guide to set the short password, has the
# config's links): the channel's and the config's fields it sets.
PAYSDK_VERIFY_ORDERS = {
    "setpwd": {"config": {"url": {"helpUrl": "https://pay.invalid/help.html"}}},
    "pwd": {"channel": {"needCheckPwd": True},
            "config": {"accountInfo": {"isRealName": True, "hasMobilePwd": True, "hasPcPwd": True}}},
    "pwdplain": {"channel": {"needCheckPwd": True},
                 "config": {"accountInfo": {"isRealName": True, "hasMobilePwd": True, "hasPcPwd": True}, "safeKb": "false"}},
    "card": {"channel": {"commendPayWay": "activeCode", "bankCardInfo": {
        "bankName": "招商银行", "bankCardNumMask": "**** 1001", "isNewCardActive": True,
        "activeInfo": {"title": "确认卡号和手机号", "needCheckCardNo": True, "cardNumText": "卡号",
                       "cardNumDesc": "请输入完整卡号", "cardNumLimit": 16, "needCheckPhoneNo": True,
                       "phoneNoText": "手机号", "phoneNoDesc": "请输入银行预留手机号", "phoneNoLimit": 11}}}}}


# The step a first pay answer names before anything is paid, chosen by the order number's first
# part: the bank's SMS code ("sms-1"; without it the payer may check the card's phone number; "protocolsms-1"
# with the quick pay protocol to sign), an SMS the payer sends ("upsms-1"), or the risk check of an
# SMS code, a face check, the pay password or a plain confirmation ("risksms-1", "riskface-1",
# "riskpwd-1", "risknone-1"), or the face check's guide ("face-1"), or, in an order the server
# guides (the access entry's), the payer's birthday ("birthday-1"), with the texts its page shows.
# Only the order's first pay names it (the orders named are kept): the pay or confirmation its page
# sends then answers unpaid.
PAYSDK_PAY_STEPS = {
    "sms": {"nextStep": "InputRiskDownSMS", "reBindCardType": "CHECKMOBILE",
            "displayData": {"title": "短信验证", "commonTip": "验证码已发送至 138****0001"}},
    "cardinfo": {"nextStep": "InputRiskDownSMS", "reBindCardType": "MODIFYCARDINFO",
                 "displayData": {"title": "短信验证", "commonTip": "验证码已发送至 138****0001"}},
    "protocolsms": {"nextStep": "InputRiskDownSMS", "displayData": {
        "title": "验证并签约", "commonTip": "验证码已发送至 138****0001", "confirmPayBtnDesc": "同意协议并付款",
        "supportSZUMSSign": True, "szumsProtocols": [{"name": "《快捷支付服务协议》",
                                                     "url": "https://protocol.invalid/quick.html"}]}},
    "upsms": {"nextStep": "ConfirmUpSMS", "displayData": {"title": "发送短信验证",
                                                          "commonTip": "请用 138****0001 发送短信 CF 至 10690001"}},
    "risksms": {"nextStep": "RiskVerifySMS", "displayAlert": {
        "title": "安全验证", "riskDesc": "本次支付存在风险，请输入短信验证码", "inputTips": "验证码已发送至 138****0001",
        "btnMsg": "确认验证"}},
    "riskface": {"nextStep": "RiskVerifyFace", "displayAlert": {
        "title": "安全验证", "riskDesc": "本次支付存在风险，请完成刷脸验证", "btnMsg": "开始刷脸"}},
    "riskpwd": {"nextStep": "RiskVerifyPWD", "displayAlert": {
        "title": "安全验证", "riskDesc": "本次支付存在风险，请输入支付密码", "inputTips": "请输入6位支付密码",
        "btnMsg": "确认验证"}},
    "risknone": {"nextStep": "RiskVerifyNone", "displayAlert": {
        "title": "安全提示", "riskDesc": "请确认是本人操作", "btnMsg": "确认支付"}},
    "birthday": {"nextStep": "InputBirthDay", "displayData": {"title": "验证出生日期",
                                                               "commonTip": "请输入持卡人身份证上的出生日期"}},
    "face": {"nextStep": "FaceDetect", "faceBusinessId": "face-pay", "faceToken": "face-pay-token",
             "faceRequestId": "face-pay-req",
             "displayData": {"title": "刷脸验证", "commonTip": "为保障资金安全，请完成刷脸验证后付款"}}}


# What a pay answers once payment is on, chosen by the order number's first part: the display data
# of the page that follows the paid order: the credit account's open-after-pay guide ("paidbt-1"),
# the new card's real-name result ("paidauth-1"), the native success page ("paidsuc-1") or the guide
# to open the quick pay ("paidokp-1"); the credit account's upgrade offer with its vocation and income
# ("paidupgrade-1").
PAYSDK_PAID_ORDERS = {
    "paidbt": {"btGuideInfo": {
        "btActiveGuideTitle": "开通京东白条", "btActiveDiscountInfo": "开通立享首单立减", "btActiveMarketDesc": "先消费后付款",
        "btActiveNotifyMsg": "请确认以下信息", "btActiveButtonDesc": "立即开通", "btActiveUserName": "*三",
        "btActiveUserId": "1**************1", "btActiveUserPhoneNo": "138****0001", "btAgreementName": "《白条服务协议》",
        "btActiveProtoUrl": "https://protocol.invalid/bt-open.html", "btActiveReqNo": "bt-open-1",
        "btActiveAuthCode": "bt-open-code", "commendPayWay": "no"}},
    "paidauth": {"authResult": True, "needAuthPage": True, "payResultTitle": "支付成功，已完成实名认证",
                 "authDesc": "认证姓名：", "authName": "*三"},
    "paidsuc": {"needSucPage": True, "orderPayDesc": "店铺订单", "amount": "123.00",
                "goodsInfo": [{"label": "商品", "desc": "店铺商品 x1"}]},
    "paidupgrade": {"paySetInfo": {"paySetToken": "bt-upgrade-token"}, "btUpgradeAllowInfo": {
        "title": "白条升级", "subTitle": "升级后额度更高", "info": "补充职业和收入即可升级", "rejectDesc": "暂不升级",
        "btCollectInfo": {"vocationOptions": [{"value": "01", "text": "企业职员", "defaultSelected": True},
                                              {"value": "02", "text": "自由职业"}],
                          "incomeOptions": [{"value": "11", "text": "工资收入", "defaultSelected": True},
                                            {"value": "12", "text": "经营收入"}]}}},
    "paidokp": {"sucReturnStr": "okp-return-1", "guideOkpInfo": {
        "title": "开通京东闪付", "content": "下次付款无需输入密码，一步完成", "couponInfo": "开通立减2元"}}}


# The quick pay's opening (queryOKP, from the guide after a "paidokp-..." order): the ways it may
# take first (change, then the bank cards, or the bank cards first), the account's cards in their
# order (the first bindCount of them bound), its protocol and the no-password note, made up once
# and kept.
def answer_paysdk_okp(pay, body):
    made = pay.setdefault("okp", {
        "sdkSence": "afterPay", "bindCount": 2, "commendPayWay": "pcPwd", "noPwdDesc": "单笔2000元内免密支付",
        "priorTypeList": [{"type": "0", "title": "零钱优先", "desc": "先用零钱付款"},
                          {"type": "1", "title": "银行卡优先", "desc": "按银行卡顺序付款"}],
        "paymentTools": [{"name": "招商银行储蓄卡(1001)", "bankCardId": "bank-1"},
                         {"name": "建设银行储蓄卡(2002)", "bankCardId": "bank-2"},
                         {"name": "工商银行信用卡(3003)", "bankCardId": "bank-3"}],
        "protocolVo": {"name": "《京东闪付服务协议》", "url": "https://protocol.invalid/okp.html"}})
    save_state()
    return made


# The credit account opened from the guide after a paid order (btGuideActive): the request's number
# is kept as the account's opening, and the answer names the page that shows it.
def answer_paysdk_bt_open(pay, body):
    pay.setdefault("btOpened", []).append(body.get("btActiveReqNo"))
    save_state()
    return {"activeGuideUrl": "https://protocol.invalid/bt-opened.html"}


# The quick bind of the bank the server proposes ("newcard-bank-..."): bindCardCheckType answers that
# the bind needs no further check ("no") with a token; sdkBankSign keeps the bank and card type to bind
# and answers the bank's page (GET /paysdk/bank/quick-card, answer_paysdk_bank_page) that the cashier's
# browser opens. The prepare that follows the bound card's result pays with that card (answer_paysdk_prepare).
PAYSDK_QUICK_CARD_APIS = ("bindCardCheckType", "sdkBankSign")


def answer_paysdk_quick_card(pay, api, body):
    bank, card_type = str(body.get("bankCode") or ""), str(body.get("cardType") or "")
    if api == "bindCardCheckType":
        return {"token": "check-%s-%s" % (bank, card_type), "commendPayWay": "no"}
    pay["quickCard"] = {"bankCode": bank, "cardType": card_type, "token": body.get("token")}
    save_state()
    return {"url": "http://127.0.0.1:%d/paysdk/bank/quick-card?bankCode=%s&cardType=%s" % (HTTP_PORT, bank, card_type)}


def answer_paysdk_bank_page(query):
    bound = (STATE.get("paysdk") or {}).get("quickCard") or {}
    return ("<html><head><meta charset=\"utf-8\"><title>银行快捷绑卡</title></head><body>"
            "<h3>%s %s</h3><p>绑卡成功，返回继续支付</p></body></html>"
            % (query.get("bankCode") or bound.get("bankCode", ""), query.get("cardType") or bound.get("cardType", ""))).encode()


# The card's details to mend when its SMS code does not come (modifyBankCardInfo, after the pay of
# "cardinfo-1" named the SMS step): the card, its holder's masked name and ID type, made up once per
# channel and kept, with a token for the mended pay.
def answer_paysdk_card_info(pay, body):
    cards = pay.setdefault("cardInfos", {})
    channel = str(body.get("payChannelId") or "bank-1")
    made = cards.get(channel)
    if made is None:
        made = cards[channel] = {"token": channel + "-modify-token", "bankCardInfo": {
            "bankName": "招商银行", "bankCardNumMask": "**** 1001", "bankCardType": "DEBIT_CARD",
            "telephone": "138****0001", "certInfo": {
                "isShowCertInfo": True, "defaultCertType": "ID", "certType": "ID", "certTypeDesc": "身份证",
                "isCertNumMask": True, "certNumMask": "1**************1", "isShowNameMask": True, "isNameMask": True,
                "nameMask": "*三",
                "certTypeList": [{"certType": "ID", "certTypeDesc": "身份证"}]}}}
        save_state()
    return made


# The bind-card page of a "newcard-retain-..." order: the card's bin check (verifyCardBin) answers
# the bank card (ending as the number sent) and the holder for the page's second step; the page's resource (getResourceByType)
# answers the dialog that asks the payer to stay when leaving it, made up once and kept.
def answer_paysdk_bind_card_retain(pay, api, body):
    if api == "verifyCardBin":
        card_no = str((body.get("originBizData") or {}).get("cardNo") or "")
        return {"token": "retain-card-token", "usageTips": "请填写银行预留信息", "bankCardInfo": {
            "bankCode": "CMB", "bankName": "招商银行", "bankCardType": "DEBIT", "bankCardNumMask": "**** " + card_no[-4:],
            "certInfo": {"isShowCertInfo": True, "defaultCertType": "ID", "certType": "ID", "certTypeDesc": "身份证",
                         "certNumMask": "1****************2", "fullName": "*明", "isShowNameMask": True,
                         "nameMask": "*明", "certTypeList": [{"certType": "ID", "certTypeDesc": "身份证"}]}}}
    made = pay.setdefault("retainDialog", {"payPageFloorModel": {
        "pageFloor": "bc_cardno",
        "upToDownModelList": [{"type": "title", "text": "绑卡仅差一步，确定离开吗？"}],
        "contentModelList": [{"type": "content", "text": "绑定招商银行卡，本单立减5元"}],
        "downToUpModelList": [{"type": "button", "text": "继续绑卡", "action": "stay"},
                              {"type": "secondary-button", "text": "狠心离开", "action": "pop"}]}})
    save_state()
    return made


# The cashier's prepare (preparePay): the order the counter shows and the channels it may be paid
# with, made up once per order (the entry's payParam names it) and kept: its number and amount, one
# goods row, a bank card (the default channel) and the credit account; an order named cashier-...
# gets the new-style cashier, its channels in one JD pay group; in an order named channels-... the
# bank card can't pay and the counter opens on the channel list.
def answer_paysdk_prepare(pay, body):
    orders = pay.setdefault("orders", {})
    order_id = str(body.get("payParam") or body.get("orderId") or "order-1")
    order = orders.get(order_id)
    if order is None:
        n = len(orders) + 1
        order = orders[order_id] = {
            "orderDisInfo": {"orderNum": order_id, "amount": "%d.00" % (100 + 23 * n),
                             "orderPayDesc": "订单 %s" % order_id, "tradeType": "0",
                             "goodsInfo": [{"label": "商品", "desc": "店铺商品 x%d" % n}]},
            "payChannelList": [
                {"id": "bank-%d" % n, "desc": "招商银行储蓄卡(%04d)" % (1000 + n), "payEnum": "JDP_BANKCARD",
                 "canUse": True, "needConfirm": True, "commendPayWay": "mobilePwd",
                 "payBtnText": "确认付款"},
                {"id": "JDP_BAITIAO", "desc": "京东白条", "payEnum": "JDP_BAITIAO", "canUse": True,
                 "needConfirm": True, "commendPayWay": "mobilePwd", "payBtnText": "确认付款"}],
            "defaultPayChannel": "bank-%d" % n,
            "title": "京东支付",
            "newBottomDesc": "京东支付提供安全保障"}
        verify = PAYSDK_VERIFY_ORDERS.get(order_id.split("-")[0], {})
        order["payChannelList"][0].update(verify.get("channel", {}))
        order.update(verify.get("config", {}))
        if order_id.startswith("newcard-"):
            # an order to be paid with a new card: the add-card channel is its default, with the
            # bind-card page's links and the account's (masked) holder
            order["payChannelList"].append({"id": "JDP_ADD_NEWCARD", "desc": "添加银行卡", "payEnum": "JDP_ADD_NEWCARD",
                                            "canUse": True, "needConfirm": False})
            order["defaultPayChannel"] = "JDP_ADD_NEWCARD"
            order["url"] = {"protocolUrl": "https://protocol.invalid/bindcard.html",
                            "supportBankUrl": "https://protocol.invalid/banks.html"}
            order["certInfo"] = {"fullName": "*明", "certType": "ID", "certNumMask": "1****************2"}
            if order_id.startswith("newcard-retain-"):
                # the add-card channel's token that the card's bin check sends
                order["payChannelList"][-1]["token"] = "retain-bind-token"
            if order_id.startswith("newcard-bank-"):
                # the bank the server proposes to bind quickly, with its card types
                order["bindCard"] = {"bankCode": "CMB", "desc": "招商银行", "bindCardMsg": "快速绑定招商银行卡",
                                     "cardTypeMsg": "请选择卡类型", "defaultCardType": "DEBIT",
                                     "jdProtocol": {"name": "《快捷支付服务协议》",
                                                    "url": "https://protocol.invalid/quick.html"},
                                     "cardTypeList": [{"desc": "储蓄卡", "status": 1, "type": "DEBIT"},
                                                      {"desc": "信用卡", "status": 1, "type": "CREDIT"}]}
        if order_id.startswith("channels-"):
            # the default channel can't pay: the counter opens on the channel list with the reason
            order["payChannelList"][0].update({"canUse": False, "remark": "该卡暂不可用"})
            order["toChannelListPage"] = True
            order["disablePaychannelDesc"] = "默认支付方式暂不可用，请选择其他方式"
        if order_id.startswith(("btinfo-", "cashier-btinfo-")):
            # the credit channel is the default and first asks for the account's missing credit
            # factors: its vocation and address
            order["payChannelList"][1].update({"needConfirm": False, "btCollectInfo": {
                "title": "补充白条信息", "marketDoc": "补充信息后即可使用白条支付", "userName": "*明",
                "vocationOptions": [{"value": "%02d" % (i + 1), "text": t, "defaultSelected": i == 0,
                                     "disable": False, "disableTips": ""}
                                    for i, t in enumerate(["企业职员", "个体经营", "自由职业"])],
                "address": "address", "ruleDoc": "所填信息仅用于白条授信", "button": "提交并支付"}})
            order["defaultPayChannel"] = "JDP_BAITIAO"
        if order_id.startswith("cashier-btinfo-"):
            # on the new-style cashier the credit channel is confirmed first: its pay button asks for the factors
            order["payChannelList"][1]["needConfirm"] = True
        if order_id.startswith("cashier-btquick-"):
            # the credit channel is the default and pays as a quick pay with a bank card (btQuickQuery)
            order["payChannelList"][1].update({"needConfirm": False, "bizMethod": "/btQuickQuery"})
            order["defaultPayChannel"] = "JDP_BAITIAO"
        if order_id.startswith("cashier-btupgrade-"):
            # the credit channel is the default and must be upgraded before it pays (btUpgradeQuery)
            order["payChannelList"][1]["sxUpgradeXdFlag"] = True
            order["defaultPayChannel"] = "JDP_BAITIAO"
        if order_id.startswith("cashier-"):
            # the new-style cashier (sdkCashierStyle "1") lists the channels in groups
            order["sdkCashierStyle"] = "1"
            order["groupChannelList"] = [{"groupType": "JDPAY", "title": "京东支付",
                                          "payChannelList": order.pop("payChannelList")}]
        if order_id.startswith("sign-"):
            # a withhold signing order (trade type PAY_SIGN): the counter opens the withhold page
            order["orderDisInfo"]["tradeType"] = "PAY_SIGN"
        if order_id.startswith("preauth-"):
            # a pre-authorisation: the card pays without a confirm page once its CVV and expiry
            # date are given (then the account's pay password); the amount is frozen, not paid
            order["payChannelList"][0].update({"needConfirm": False, "bankCardInfo": {
                "bankName": "招商银行", "bankCardNumMask": "**** 1001", "collectInstruction": "cvvAndExpireDate",
                "cvvAndDateDesc": "预授权将冻结订单金额，完成后解冻"}})
            order.update(PAYSDK_VERIFY_ORDERS["pwd"]["config"])
        if order_id.startswith("combine-"):
            # the card's balance is short: it pays together with another channel (getCombinInfo)
            order["payChannelList"][0].update({"needConfirm": False, "needCombin": True,
                                               "bizMethod": "/getCombinInfo", "needCombinDesc": "余额不足，需组合支付"})
        save_state()
    if (body.get("quickToCardResult") or {}).get("success") and pay.get("quickCard") and "quickCardId" not in order:
        # the card bound on the bank's page pays: the refreshed prepare has it as the default channel
        order["quickCardId"] = "bank-quick-" + pay["quickCard"]["bankCode"]
        channels = order["groupChannelList"][0]["payChannelList"] if "groupChannelList" in order else order["payChannelList"]
        desc = (order.get("bindCard") or {}).get("desc", "") + ("信用卡" if pay["quickCard"]["cardType"] == "CREDIT" else "储蓄卡")
        channels.insert(0, {"id": order["quickCardId"], "desc": desc, "payEnum": "JDP_BANKCARD",
                            "canUse": True, "needConfirm": False, "payBtnText": "确认付款"})
        order["defaultPayChannel"] = order["quickCardId"]
        save_state()
    return order


# The pay answer of an order whose number names what follows its pay (its first part, as with the
# verify orders), once a test's own call set payment on: "success-..." is paid with the success
# page, "setpwd-..." with the guide to set the short pay password (the long one checked first) and
# "paytool-..." with the guide to make the paying channel the default, "smallfree-..." with the
# guide to open the small free pay. Any other order, or an
# unpaid one, is answered as before (None here).
def answer_paysdk_after_pay(pay, body):
    order_id = str(body.get("payParam") or "")
    kind = order_id.split("-")[0]
    order = pay.get("orders", {}).get(order_id, {}).get("orderDisInfo", {})
    shown = {"amount": order.get("amount", "0.00"), "orderPayDesc": order.get("orderPayDesc", order_id),
             "goodsInfo": order.get("goodsInfo", [])}
    if not pay["paid"] or kind not in ("success", "setpwd", "paytool", "smallfree"):
        return None
    answer = {"nextStep": "Finish", "fullSuccess": True, "displayData": dict(shown)}
    if kind == "success":
        answer["displayData"].update({"needSucPage": True, "payResultTitle": "支付成功"})
    elif kind == "setpwd":
        answer["displayData"].update({"needSet": True, "paySetInfo": {
            "setType": "pwd", "title": "设置6位数字支付密码", "desc": "付款时输入6位数字密码即可",
            "buttonText": "立即设置", "notSetInfo": "暂不设置", "needCheckType": "pcPwd",
            "bizTokenKey": "set-pwd-token", "modifyPcPwdUrl": "https://pay.invalid/modify-pc-pwd.html"}})
    elif kind == "smallfree":
        answer["displayData"].update({"needSet": True, "paySetInfo": {
            "setType": "smallfree", "title": "开通小额免密", "desc": "小额付款无需输入支付密码，付款更快捷",
            "buttonText": "立即开通", "notSetInfo": "暂不开通"}})
    else:
        answer["displayData"].update({"needSet": True, "paySetInfo": {
            "setType": "defaultPayTool", "title": "设为默认支付方式", "desc": "下次付款优先使用招商银行储蓄卡",
            "buttonText": "设为默认", "notSetInfo": "暂不设置", "defaultPayToolToken": "default-tool-token"}})
    return answer


# The pay whose result comes later ("async-..."): its pay answers that the result is being checked
# (nextStep JDP_CYCLE_CHECKRESULT) with the poll config: when and how often the app asks
# asyncQueryStatus, and the MQTT broker (--mqtt-port; without it no moUri, and the app only polls)
# with the client id whose topic pay/<moId> the pay server pushes to. asyncQueryStatus answers the
# same until payment is on, then the paid order with its success page. Turning payment on pushes the
# query notice to the latest client of each order still waiting (push_paysdk_async).
MQTT_PORT = None


def answer_paysdk_async(pay, api, body):
    order_id = str(body.get("payParam"))
    if api == "pay":
        mo_id = "%s-%d" % (order_id, len(pay["calls"]["pay"]))
        pay.setdefault("async", {})[order_id] = mo_id
        save_state()
        return {"nextStep": "JDP_CYCLE_CHECKRESULT", "checkResultParam": "check-" + mo_id, "pollConfigInfo": {
            "pollFirst": 20000, "pollFrequency": 2000, "pollTotal": 3,
            "moUri": "tcp://127.0.0.1:%d" % MQTT_PORT if MQTT_PORT else None, "moId": mo_id,
            "moName": "pay", "moKey": "key-" + mo_id, "moTimeout": 5, "timestamp": int(time.time() * 1000)}}
    if not pay["paid"]:
        return {"nextStep": "JDP_CYCLE_CHECKRESULT", "checkResultParam": body.get("checkResultParam")}
    order = pay.get("orders", {}).get(order_id, {}).get("orderDisInfo", {})
    return {"nextStep": "JDP_FINISH", "fullSuccess": True, "displayData": {
        "needSucPage": True, "payResultTitle": "支付成功", "amount": order.get("amount", "0.00"),
        "orderPayDesc": order.get("orderPayDesc", order_id), "goodsInfo": order.get("goodsInfo", [])}}


def push_paysdk_async(pay):
    """The pay server's notice that a waiting order's result is in: over MQTT 3.1.1 (CONNECT, then a
    QoS 0 PUBLISH of "1|<time ms>|<order>", type 1 asking for a query, to pay/<moId> for each
    order, then DISCONNECT). The orders pushed stop waiting."""
    import socket
    if not MQTT_PORT or not pay.get("async"):
        return

    def packet(kind, body):
        return bytes([kind]) + varint(len(body)) + body

    def string(text):
        return len(text.encode()).to_bytes(2, "big") + text.encode()

    try:
        with socket.create_connection(("127.0.0.1", MQTT_PORT), timeout=5) as s:
            s.sendall(packet(0x10, string("MQTT") + bytes([4, 2, 0, 60]) + string("jm-pay-server")))
            s.recv(4)  # CONNACK
            for order_id, mo_id in pay.pop("async").items():
                notice = "1|%d|%s" % (int(time.time() * 1000), order_id)
                s.sendall(packet(0x30, string("pay/" + mo_id) + notice.encode()))
            s.sendall(packet(0xE0, b""))
    except OSError as e:
        print("MQTT push failed:", e, flush=True)


# UnionPay sign pay's signing: checkNeedOpen answers the bank's opening page, getAuthInfo the signed
# account's texts once the page came back signed.
PAYSDK_UP_SIGN_APIS = {
    "checkNeedOpen": {"openProductUrl": "https://pay.invalid/union-sign-open.html"},
    "getAuthInfo": {"accountName": "shop_a", "userRelName": "*明", "accountCertNo": "1****************1",
                    "bankTitileDesc": "银联签约支付已开通", "unionOpenPointDesc": "付款时可选银联卡快捷支付",
                    "authOpenButtonDesc": "立即使用", "protocols": [{"name": "银联签约支付协议",
                                                              "url": "https://protocol.invalid/union-sign.html"}]}}


# The pay settings' biometric pay ways (queryPayWayStatus, unifiedSwitch): each way's open state is
# kept (closed at first); the status answer carries the open page's text or the close dialog's, and
# a switch sets the state it asks for (opType open or close).
PAYSDK_BIO_WAYS = {"jdFacePay": "刷脸支付", "facepay": "刷脸支付", "fingerprint": "指纹支付"}


def answer_paysdk_bio(pay, api, body):
    ways = pay.setdefault("bioways", {})
    way = body["payWayType"]
    name = PAYSDK_BIO_WAYS[way]
    if api == "unifiedSwitch":
        ways[way] = body.get("opType") == "open"
        save_state()
    is_open = ways.get(way, False)
    return {"isOpen": is_open, "isVerificationFree": False, "checkType": "pcPwd",
            "paySetInfo": {"title": "开通" + name, "mainDesc": name + "，支付更快捷",
                           "subDesc": "开通后付款时可用" + name + "代替密码", "buttonText": "立即开通",
                           "faceBusinessId": "face-" + way, "faceToken": "token-" + way},
            "dialog": {"textMsg": "关闭后付款时需输入支付密码", "nextBtnText": "继续使用",
                       "closeBtnText": "确认关闭"}}


# The area picker's lists (getAddressQueryList, asked with provinceId, cityId, areaId): the
# provinces, the cities of the asked province, the areas of the asked city and the towns of the
# asked area, from a small made-up tree kept once made.
def answer_paysdk_areas(pay, body):
    tree = pay.get("areas")
    if tree is None:
        names = {"11": "北京", "31": "上海"}
        tree = {}
        for pid, pname in names.items():
            tree[pid] = {"name": pname, "sub": {}}
            for c in (1, 2):
                cid = "%s%02d" % (pid, c)
                city = tree[pid]["sub"][cid] = {"name": "%s%d区" % (pname, c), "sub": {}}
                for a in (1, 2):
                    aid = "%s%02d" % (cid, a)
                    area = city["sub"][aid] = {"name": "%s%d街道" % (city["name"], a), "sub": {}}
                    for t in (1, 2):
                        area["sub"]["%s%02d" % (aid, t)] = {"name": "%s%d社区" % (area["name"], t), "sub": {}}
        pay["areas"] = tree
        save_state()

    def level(nodes):
        return [{"id": k, "name": v["name"]} for k, v in sorted(nodes.items())]

    data = {"provinces": level(tree)}
    prov = tree.get(body.get("provinceId") or "")
    city = prov["sub"].get(body.get("cityId") or "") if prov else None
    area = city["sub"].get(body.get("areaId") or "") if city else None
    data["cities"] = level(prov["sub"]) if prov else []
    data["areas"] = level(city["sub"]) if city else []
    data["towns"] = level(area["sub"]) if area else []
    return data


# The combined pay of an order whose card can't pay it all (getCombinInfo, asked with the
# channel's id): the credit account pays the first part with its plans, the card the rest; made up
# once per channel and kept.
def answer_paysdk_combine(pay, body):
    combines = pay.setdefault("combines", {})
    channel = str(body.get("channelId") or "bank-1")
    made = combines.get(channel)
    if made is None:
        plans = [{"pid": p, "info": "%s期" % p if p != "1" else "不分期", "selectInfo": "%s期" % p, "canUse": True,
                  "remark": "", "planPayInfo": "plan-%s" % p} for p in ("1", "3", "12")]
        made = combines[channel] = {
            "topChannel": {"pid": "JDP_BAITIAO", "desc": "京东白条", "amountDesc": "¥100.00", "canUse": True,
                           "remark": "白条可用额度 ¥100.00", "token": "bt-token",
                           "planInfo": {"planLabel": "分期", "defaultPlanId": "1", "planList": plans}},
            "combinList": [{"pid": channel, "desc": "招商银行储蓄卡", "amountDesc": "¥23.00", "canUse": True,
                            "commendPayWay": "mobilePwd", "payBtnText": "组合付款 ¥123.00", "token": channel + "-token"},
                           {"pid": "JDP_BALANCE", "desc": "京东钱包余额", "amountDesc": "¥23.00", "canUse": False,
                            "remark": "余额不足"}],
            "commendChannel": channel, "combinTips": "白条额度不足，剩余金额由银行卡支付",
            "goBack": "TOPAYCASHIER"}
        save_state()
    return made


# A combined pay once payment is on: the credit account pays its part, the short card can't pay
# the rest, so the answer is a part success with the channels left to pay the rest with.
def answer_paysdk_combine_part(pay, body):
    combined = answer_paysdk_combine(pay, {"channelId": body.get("payChannelId") or body.get("channelId")})
    top, card = combined["topChannel"], combined["combinList"][0]
    rest = {"topChannel": dict(top, remark="已支付"), "desc": "还需支付 " + card["amountDesc"],
            "combinList": [{"pid": "JDP_BALANCE", "desc": "京东钱包余额", "amountDesc": card["amountDesc"], "canUse": True,
                            "payBtnText": "继续支付 " + card["amountDesc"], "token": "balance-token"}],
            "commendChannel": "JDP_BALANCE"}
    return {"fullSuccess": False, "partSuccData": {"continuePayInfo": rest, "resultInfo": {
        "orderDesc": "部分支付成功，还需支付 " + card["amountDesc"], "payBtnText": "继续支付",
        "resultInfo": [{"info": "%s 支付 %s" % (top["desc"], top["amountDesc"]), "remark": "支付成功", "success": True},
                       {"info": "%s 支付 %s" % (card["desc"], card["amountDesc"]), "remark": "余额不足", "success": False}]}}}


# The password, retrieve and pay settings calls: findPwdToFacePay answers the forgotten password's
# guide (its face check, the pay-by-face and set-password pages' texts, the retrieve page's link)
# with the guide's buttons (face check, the retrieve page's link), made up once and kept; asked with
# a passed face check it answers the link alone. checkBindCardApi answers the bind token once a face
# check or a password is sent, else a failure. showPayWayList lists the settings' pay ways with the
# kept states (biometric ways, UnionPay sign pay); unionSignPay's status (with the signing page's
# texts and the account's masked name, ID and phone) and switch keep its signed state, which
# upSignConfirm sets. certGetStatus answers the digital certificate page's texts.
PAYSDK_PWD_APIS = ("findPwdToFacePay", "checkBindCardApi", "showPayWayList", "upSignConfirm", "certGetStatus")


def paysdk_ok(data, ctrl=None):
    return {"resultCode": 0, "errorCode": None, "resultMsg": "", "resultData": data, "resultCtrl": ctrl}


def answer_paysdk_pwd(pay, api, body):
    ways = pay.setdefault("bioways", {})
    if api == "findPwdToFacePay":
        guide = pay.get("retrieve")
        if guide is None:
            guide = {"faceBusinessId": "face-retrieve-pwd", "faceToken": "retrieve-face-token",
                     "faceRequestId": "retrieve-face-req",
                     "queryPayPage": {"titlePage": "刷脸支付", "descPage": "验证通过，可刷脸完成本次付款",
                                      "descVicePage": "付款后可设置新的支付密码", "belowDesc": "确认付款",
                                      "bottomDesc": "暂不付款，去找回密码", "iconPage": ""},
                     "setterPage": {"titlePage": "设置支付密码", "descPage": "付款成功",
                                    "descVicePage": "建议您现在设置新的支付密码", "belowDesc": "去设置",
                                    "bottomDesc": "暂不设置", "iconPage": ""},
                     "url": {"pwdUnionUrl": "https://pay.invalid/retrieve-pwd.html"}}
            pay["retrieve"] = guide
            save_state()
        if body.get("faceVerifyToken"):
            return paysdk_ok({"url": guide["url"]})
        ctrl = {"msgTitle": "忘记密码", "msgContent": "可刷脸验证后完成本次付款，或找回支付密码",
                "controlList": [{"btnText": "刷脸验证", "btnLink": "FACEDETECT"},
                                {"btnText": "找回密码", "btnLink": guide["url"]["pwdUnionUrl"], "isUrl": True}]}
        return paysdk_ok(guide, ctrl)
    if api == "checkBindCardApi":
        if not (body.get("faceToken") or body.get("pcPwd") or body.get("mobilePwd") or body.get("commendPayWay") == "no"):
            return {"resultCode": 1, "errorCode": "VERIFY_FAIL", "resultMsg": "验证未通过",
                    "resultData": None, "resultCtrl": None}
        return paysdk_ok({"token": "bind-" + (body.get("token") or "card"), "commendPayWay": body.get("commendPayWay")})
    if api in ("upSignConfirm", "queryPayWayStatus", "unifiedSwitch"):
        if api == "upSignConfirm":
            ways["unionSignPay"] = True
        elif api == "unifiedSwitch":
            ways["unionSignPay"] = body.get("opType") == "open"
        save_state()
        signed = ways.get("unionSignPay", False)
        if api == "upSignConfirm":
            return paysdk_ok({})
        return paysdk_ok({"isOpen": signed, "remark": "已签约" if signed else "未签约",
                          "dialog": {"textMsg": "关闭后将不能使用银联签约支付", "nextBtnText": "暂不关闭",
                                     "closeBtnText": "确认关闭"},
                          "unionPayInfo": {"unionSignPayButton": "同意协议并签约",
                                           "unionSignOpenInfo": {"unionPayTitle": "开通银联签约支付",
                                                                 "desc": "签约后可用银联卡快捷付款"},
                                           "userMaskInfo": {"nameMask": "*明", "certNumMask": "1****************1",
                                                            "phoneMask": "138****0000"},
                                           "protocols": [{"name": "银联签约支付协议",
                                                          "url": "https://protocol.invalid/union-sign.html"}]}})
    if api == "certGetStatus":
        return paysdk_ok({"certificateInfo": {"title": "数字证书", "mainDesc": "安装数字证书后，付款更安全",
                                              "subDescTitle": "数字证书可以",
                                              "subDescInfos": ["保护您的账户资金安全", "仅在本设备上使用"],
                                              "buttonText": "安装数字证书"}})
    # showPayWayList
    bio = [{"payWayType": way, "payWayDesc": name, "isShow": True, "canUse": True, "isOpen": ways.get(way, False)}
           for way, name in (("jdFacePay", "刷脸支付"), ("fingerprint", "指纹支付"))]
    signed = ways.get("unionSignPay", False)
    return paysdk_ok({"payWayInfoList": [
        {"payWayType": "smallfree", "payWayDesc": "小额免密", "isShow": True, "canUse": True,
         "remark": paysdk_smallfree_state(pay)["remark"]},
        {"payWayType": "biological", "payWayDesc": "生物识别", "isShow": True, "canUse": True, "payWayInfoList": bio},
        {"payWayType": "unionSignPay", "payWayDesc": "银联签约支付", "isShow": True, "canUse": True,
         "remark": "已签约" if signed else "未签约", "isOpen": signed},
        {"payWayType": "digitalCert", "payWayDesc": "数字证书", "isShow": True, "canUse": True}],
        "bottomPayWayInfoList": [], "newBottomDesc": "京东支付提供技术支持"})


# The small free pay (queryPayWayStatus, unifiedSwitch with payWayType "smallfree"): its state, kept
# under "smallfree" (closed at first), with the amounts to choose and the pay password that a switch
# asks for. A call whose tdSignedData does not carry a device token that /tk.json gave is refused; a
# switch (open, close) without a password answers the password step (nextStep JDP_CHECKPWD) and
# changes nothing, with one it opens at the amount chosen (openSmallFreeId) or closes; "later" keeps
# the payer's choice to decide later.
PAYSDK_SMALLFREE_AMOUNTS = (("200", "200元"), ("500", "500元"), ("1000", "1000元"))


def paysdk_smallfree_state(pay):
    state = pay.setdefault("smallfree", {"open": False, "pid": "500"})
    desc = dict(PAYSDK_SMALLFREE_AMOUNTS)[state["pid"]]
    return {"isOpen": state["open"], "openSmallFreeId": state["pid"], "checkType": "pwd",
            "switchShouldCheck": False, "closeShouldCheck": True,
            "remark": ("单笔" + desc + "以内免密") if state["open"] else "未开通",
            "smallFreeInfo": [{"pid": pid, "desc": text} for pid, text in PAYSDK_SMALLFREE_AMOUNTS],
            "modifyPwdUrl": "https://pay.invalid/modify-pwd.html",
            "paySetInfo": {"title": "小额免密支付", "mainDesc": "小额付款无需输入支付密码，付款更快捷",
                           "remark": "《小额免密支付服务协议》",
                           "protocolUrl": "https://protocol.invalid/small-free.html"}}


def answer_paysdk_smallfree(pay, api, body):
    signed = str(body.get("tdSignedData") or "")
    if not any(signed.endswith("*" + token) for token in STATE.get("risk_tokens", {}).values()):
        return {"resultCode": 1, "errorCode": "RISK_FAIL", "resultMsg": "设备安全校验未通过",
                "resultData": None, "resultCtrl": None}
    state = pay.setdefault("smallfree", {"open": False, "pid": "500"})
    op = body.get("opType")
    if api == "unifiedSwitch" and op == "later":
        state["later"] = True
    elif api == "unifiedSwitch" and op in ("open", "close"):
        if not (body.get("mobilePwd") or body.get("pcPwd")):
            return paysdk_ok(dict(paysdk_smallfree_state(pay), nextStep="JDP_CHECKPWD"))
        state["open"] = op == "open"
        if op == "open" and body.get("openSmallFreeId") in dict(PAYSDK_SMALLFREE_AMOUNTS):
            state["pid"] = body["openSmallFreeId"]
    save_state()
    return paysdk_ok(paysdk_smallfree_state(pay))


# The risk SDK's device token (POST /tk.json, JSON: the device facts, its common id cuid, bizId, pin):
# a token made once per device (by cuid, else by its build fingerprint) and kept under
# STATE["risk_tokens"]; answers code "1" with the token and tokenTime (ms), from which the SDK keeps it
# 30 minutes. A request without either id answers code "0".
def answer_risk_token(body):
    now = int(time.time() * 1000)
    device = str(body.get("cuid") or body.get("fingerprint") or "")
    if not device:
        return {"code": "0", "msg": "no device id", "time": now}
    with LOCK:
        tokens = STATE.setdefault("risk_tokens", {})
        if device not in tokens:
            tokens[device] = "tk-" + uuid.uuid4().hex
            save_state()
        return {"code": "1", "time": now, "data": {"token": tokens[device], "tokenTime": now}}


# The cashier's coupon pages: fetchCouponInfo answers a credit channel's coupons, fetchPlanInfo the
# instalment plans a coupon gives (the "not use" coupon JDPCOUPONDISUSE gives the plans without a
# discount; a coupon marked for 12 months moves the default plan there), fetchCommonCoupon the
# channel's "not use" common coupon, gouWuJinQueryDetails the shopping allowance accounts; each made
# up once and kept.
PAYSDK_COUPON_APIS = ("fetchCouponInfo", "fetchPlanInfo", "fetchCommonCoupon", "gouWuJinQueryDetails")


def answer_paysdk_coupons(pay, api, body):
    made = pay.get("coupons")
    if made is None:
        coupons = [{"pid": "cp-10", "info": "10元白条券", "remark": "满100可用", "useDesc": "满100可用",
                    "couponPayInfo": "off10", "canUse": True, "type": "1", "applyPlanIds": ["1", "3"]},
                   {"pid": "cp-12m", "info": "12期免息券", "remark": "仅12期可用", "useDesc": "仅12期可用",
                    "couponPayInfo": "free12", "canUse": True, "type": "1", "applyPlanIds": ["12"]},
                   {"pid": "cp-old", "info": "5元白条券", "remark": "已过期", "canUse": False, "type": "1"}]
        plans = [{"pid": p, "info": "%s期" % p if p != "1" else "不分期", "selectInfo": "%s期" % p,
                  "canUse": True, "remark": "", "irrDoc": "年化利率 %d%%" % (0 if p == "1" else 12),
                  "agreementName": "分期服务协议", "agreementUrl": "https://protocol.invalid/plan.html"}
                 for p in ("1", "3", "12")]
        made = {"coupons": coupons, "plans": plans,
                "allowance": {"title": "购物金", "tips": "购物金可抵扣部分商品",
                              "gouWuJinGoodsInfos": [
                                  {"remark": "账户购物金", "accountInfo": "**6666", "canUse": True,
                                   "usageAmountDesc": "可用 ¥20.00", "totalGoodsNum": "3",
                                   "frozenAlertInfo": {"content": "申请冻结后购物金暂不可用", "btnText": "知道了"}},
                                  {"remark": "店铺购物金", "accountInfo": "**8888", "canUse": False,
                                   "usageAmountDesc": "不可用", "totalGoodsNum": "0"}]}}
        pay["coupons"] = made
        save_state()
    if api == "fetchCouponInfo":
        return {"couponList": made["coupons"]}
    if api == "fetchCommonCoupon":
        return {"couponList": [{"pid": "JDPCOUPONDISUSE", "info": "暂不使用", "canUse": True,
                                "realAmount": "", "topDiscountDesc": "", "shouldPayDesc": ""}]}
    if api == "gouWuJinQueryDetails":
        return made["allowance"]
    coupon = next((c for c in made["coupons"] if c["pid"] == body.get("couponId")), None)
    default = "12" if coupon and coupon.get("applyPlanIds") == ["12"] else (body.get("planId") or "1")
    off = 10 if coupon and coupon["pid"] == "cp-10" else 0
    return {"planInfo": {"planLabel": "分期", "defaultPlanId": default, "planList": made["plans"]},
            "realAmount": "%.2f" % (100 - off), "topDiscountDesc": "已优惠 ¥%d.00" % off if off else "",
            "shouldPayDesc": "应付 ¥100.00"}


def set_paysdk_paid(on):
    pay = STATE.setdefault("paysdk", {"paid": False, "calls": {}, "data": {}})
    pay["paid"] = on
    if on:
        push_paysdk_async(pay)
    save_state()
    return {"paid": on}


class Http(BaseHTTPRequestHandler):
    def _send(self, code, obj=None, raw=None, ctype="application/json; charset=utf-8"):
        data = raw if raw is not None else json.dumps(obj, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def _handle(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        if url.path.startswith("/files/"):
            path = os.path.join(FILES_DIR, os.path.basename(url.path))
            if os.path.exists(path):
                with open(path, "rb") as f:
                    return self._send(200, raw=f.read(), ctype="application/octet-stream")
            return self._send(404, {"code": 404, "msg": "no such file"})
        if url.path.rstrip("/") == "/livechat" and self.headers.get("Upgrade", "").lower() == "websocket":
            return live_chat_socket(self, query.get("token", ""))
        if url.path.startswith("/mutual/"):  # a mutual link's page (see answer_mutual_link)
            with LOCK:
                page = mutual_page(url.path[len("/mutual/"):].strip("/"), json.loads(query.get("param") or "{}"))
            html = "<html><body><h1>%s</h1>%s</body></html>" % (page[0], "".join("<p>%s</p>" % l for l in page[1])) if page else ""
            return self._send(200 if page else 404, raw=html.encode(), ctype="text/html; charset=utf-8")
        if url.path.rstrip("/") == "/qr/new":
            return self._send(200, new_qr(query.get("platform")))
        if url.path.rstrip("/") == "/qr":
            with LOCK:
                return self._send(200, STATE.get("qr", {}).get(query.get("qrid", ""), {"state": "none"}))
        if url.path.rstrip("/") == "/jump":
            pin = answer_jump(query)
            if pin is None:
                return self._send(403, {"code": 403, "msg": "token unknown or used"})
            self.send_response(302)
            self.send_header("Location", query.get("to") or "/")
            self.send_header("Set-Cookie", "pt_key=%s; Path=/; Max-Age=86400" % hashlib.sha1(pin.encode()).hexdigest())
            self.send_header("Set-Cookie", "pt_pin=%s; Path=/; Max-Age=86400" % pin)
            self.send_header("Content-Length", "0")
            self.end_headers()
            return
        if url.path.rstrip("/") in ("/api/generate/id", "/api/chat/aiSearchConv"):
            body = unpack_body(raw)
            with LOCK:
                answer = answer_ai_conversation(url.path.rstrip("/"), body if isinstance(body, dict) else {})
                save_state()
            if isinstance(answer, dict):
                return self._send(200, answer)
            self.send_response(200)
            self.send_header("Content-Type", "text/event-stream; charset=utf-8")
            self.send_header("Connection", "close")
            self.end_headers()
            for event in answer:
                self.wfile.write(("data: %s\n\n" % json.dumps(event, ensure_ascii=False)).encode())
                self.wfile.flush()
            self.close_connection = True
            return
        if url.path.rstrip("/") == "/api/v1/config/queryConfig":
            body = unpack_body(raw)
            return self._send(200, answer_identity_config(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/api/v2/config/queryConfig":
            body = unpack_body(raw)
            return self._send(200, answer_bankcard_config(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/f/idAuth":
            body = unpack_body(raw)
            return self._send(200, answer_face_auth(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/f/securityAutoIdauth":
            body = unpack_body(raw)
            return self._send(200, answer_face_verify(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/f/nfc/queryAllAuthInfo":
            body = unpack_body(raw)
            return self._send(200, answer_nfc_card_info(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/f/nfc/uploadIdCardImage":
            body = unpack_body(raw)
            return self._send(200, answer_nfc_images(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/f/aksSaveModifiedOcrInfo":
            body = unpack_body(raw)
            return self._send(200, answer_idcard_confirm(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/f/aksAutoIdAuth":
            body = unpack_body(raw)
            return self._send(200, answer_idcard_face_auth(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/f/uploadVerifyRecord":
            body = unpack_body(raw)
            return self._send(200, keep_verify_record(body if isinstance(body, dict) else {}))
        if url.path.rstrip("/") == "/mobilecert/sm/apply":
            return self._send(200, raw=answer_mobile_cert(unpack_body(raw)), ctype="text/plain; charset=utf-8")
        if url.path.rstrip("/") == "/mobilecert/report":
            return self._send(200, keep_mobile_cert_report(unpack_body(raw)))
        if url.path.rstrip("/") == "/mobileConfig":
            with LOCK:
                return self._send(200, answer_mobile_config(query))
        if url.path.rstrip("/") == "/dns":
            return self._send(200, raw=answer_http_dns(query), ctype="text/plain; charset=utf-8")
        if url.path.rstrip("/") in ("/securesdk/degrade", "/up/httpdns", "/aar2/getJS", "/uploadfile"):
            return self._send(200, raw=answer_security_sdk(url.path.rstrip("/"), raw), ctype="text/plain; charset=utf-8")
        if url.path.startswith("/download/policy_eids/"):
            return self._send_policy(os.path.basename(url.path))
        if url.path.startswith("/live/") and not url.path.startswith("/live/stream/"):
            with LOCK:
                return self._send(200, answer_live(url.path[len("/live/"):].strip("/"), query,
                                                   "http://%s:%d/" % self.server.server_address[:2]))
        if url.path.rstrip("/") == "/tk.json":
            body = unpack_body(raw)
            return self._send(200, answer_risk_token(body if isinstance(body, dict) else {}))
        if url.path.startswith("/paysdk/service/"):
            body = unpack_body(raw)
            with LOCK:
                return self._send(200, answer_paysdk(url.path[len("/paysdk/service/"):].strip("/"), body))
        if url.path.rstrip("/") == "/paysdk/bank/quick-card":
            with LOCK:
                return self._send(200, raw=answer_paysdk_bank_page(query), ctype="text/html; charset=utf-8")
        if url.path.rstrip("/") == "/paysdk/paid":
            with LOCK:
                return self._send(200, set_paysdk_paid(query.get("on") == "1"))
        if url.path.startswith("/ar/"):
            body = unpack_body(raw)
            with LOCK:
                return self._send(200, answer_ar(url.path[len("/ar/"):].strip("/"), body, dict(self.headers)))
        if url.path.strip("/") in JNOS_CARD_PATHS:
            with LOCK:
                return self._send(200, answer_jnos_cards(url.path.strip("/"), unpack_body(raw)))
        if url.path.startswith("/riskhandle/"):
            body = unpack_body(raw)
            with LOCK:
                return self._send(200, answer_risk_handle(url.path[len("/riskhandle/"):].strip("/"),
                                                          body if isinstance(body, dict) else {}))
        base = "http://%s:%d/" % self.server.server_address[:2]
        ctype = self.headers.get("Content-Type") or ""
        if url.path.rstrip("/").endswith("/routerjson"):
            if ctype.startswith("multipart/"):
                fields, upload = split_form(raw, ctype)
                if upload is None:
                    return self._send(200, {"code": "1", "error_response": {"gw_code": "1", "r_zh_desc": "no file"}})
                with LOCK:
                    file_url = keep_file(upload[0], upload[1], base)
                    save_state()
                form = dict(query, **fields)
                answer_gateway(query, raw, base, dict(form, file=file_url, size=len(upload[1])))
                return self._send(200, {"code": "0", "result": {"url": file_url, "prefixUrl": base + "files/"}})
            return self._send(200, answer_gateway(query, raw, base))
        if url.path.rstrip("/") == "" and self.command == "GET" and "clientType" in query and "fileName" in query:
            with LOCK:
                code, answer = answer_im_upload("GET", query, raw, base)
                save_state()
            return self._send(code, answer)
        if url.path.rstrip("/") == "/video/upload" and ctype.startswith("multipart/"):
            _, upload = split_form(raw, ctype)
            with LOCK:
                pending = STATE.get("videos", {}).get("pending", {}).get(query.get("agentVideoId", ""))
                if pending is None or upload is None:
                    return self._send(404, {"code": 404, "msg": "no such upload"})
                pending["file"] = keep_file(upload[0], upload[1], base)
                save_state()
            return self._send(200, {"code": 0, "msg": "success", "url": pending["file"]})
        if url.path.rstrip("/") == "/dd/file/file/uploadImg.action" and ctype.startswith("multipart/"):
            _, upload = split_form(raw, ctype)  # the chat's picture upload (see the header)
            if upload is None:
                return self._send(200, {"code": 1, "desc": "no picture"})
            with LOCK:
                file_url = keep_file(upload[0], upload[1], base)
                save_state()
            return self._send(200, {"code": 0, "path": file_url, "md5": hashlib.md5(upload[1]).hexdigest()})
        if url.path.rstrip("/") == "/picturemaster/upload" and ctype.startswith("multipart/"):
            _, upload = split_form(raw, ctype)
            if upload is None:
                return self._send(200, {"code": 1, "msg": "no file"})
            with LOCK:
                file_url = keep_file(upload[0], upload[1], base)
                STATE.setdefault("pictures", []).append({"kind": "upload", "name": upload[0], "url": file_url})
                save_state()
            width, height = picture_size(upload[1])
            return self._send(200, {"code": 0, "msg": "success", "data": {"url": file_url, "width": width, "height": height}})
        if url.path.strip("/") in FEEDBACK_FUNCTIONS:
            if ctype.startswith("multipart/"):
                form, upload = split_form(raw, ctype)
            else:
                form, upload = {k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()}, None
            with LOCK:
                answer = answer_feedback(url.path.strip("/"), form, upload, base)
                save_state()
            return self._send(200, answer)
        if url.path.rstrip("/") == "/picturemaster/process":
            body = unpack_body(raw)
            return self._send(200, answer_picture_process(body if isinstance(body, dict) else {}, base))
        if query.get("functionId") in AUTO_REPLY_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_auto_reply(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in CHAT_ORDER_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_chat_orders(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in FAQ_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_faq(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if url.path.startswith("/dd/shortcut/") and url.path.endswith(".do"):
            action = url.path[len("/dd/shortcut"):-len(".do")]
            body = {k: int(v) if k in ("groupid", "phaseid") and v.lstrip("-").isdigit() else v for k, v in query.items()}
            if action != "/api":
                body["action"] = action
            with LOCK:
                answer = answer_phrases("shortcut_web_api" if action == "/api" else "shortcut_api",
                                        {"body": json.dumps(body)})
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in ("shortcut_web_api", "shortcut_api"):
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_phrases(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in WAITER_SETTING_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_waiter_settings(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") == "ptype_chat_session_log":
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            return self._send(200, answer_chat_session_log(form))
        if query.get("functionId") == "ptype_org_with_update_time":
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            return self._send(200, answer_org_with_update_time(form))
        if query.get("functionId") in ("queryLastLogs", "queryBatchLastLogs"):
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            return self._send(200, answer_chat_history(query["functionId"], form))
        if query.get("functionId") == "submitRiskReport":
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            if is_blacklisting(form):  # a report goes on to answer_chat_report
                return self._send(200, answer_risk_report(form))
        if query.get("functionId") in AI_SALES_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_ai_sales_switches(query["functionId"], form, base)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") == "getChatTemplates":
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_chat_templates(form, base)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in WELCOME_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_welcome(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in COUPON_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_coupons(query["functionId"], form, dict(self.headers))
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in PRODUCT_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_products(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") == "ddSoaRequest":
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_product_card(form)
            if answer is not None:
                return self._send(200, answer)
        if query.get("functionId") in REPORT_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_chat_report(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in INVOICE_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            return self._send(200, answer_invoice(query["functionId"], form))
        if query.get("functionId") in TODO_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_todos(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in TEAM_EMOJI_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_team_emoji(query["functionId"], form, base)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in BAD_REVIEW_FUNCTIONS:
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_bad_reviews(query["functionId"], form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") == "h5StatisticReport":
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_h5_report(form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in ("multilingual_translation_pro", "multilingual_translation"):
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_translation(form)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") == "h5BusinessLatest":
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_h5_latest(form, base)
                save_state()
            return self._send(200, answer)
        if query.get("functionId") in ("ddGetImageSpaceInfo", "ddGetVideoSpaceInfo"):
            form = dict(query, **{k: v[0] for k, v in parse_qs(raw.decode("utf-8", "replace")).items()})
            with LOCK:
                answer = answer_media_space(query["functionId"], form, base)
                save_state()
            return self._send(200, answer)
        api = query.get("api")
        if not api:
            return self._send(404, {"code": 404, "msg": "no api"})
        if ctype.startswith("multipart/"):
            name, content = split_multipart(raw, ctype)
            stored = uuid.uuid4().hex + "_" + os.path.basename(name or "file")
            with open(os.path.join(FILES_DIR, stored), "wb") as f:
                f.write(content)
            body = {"fileName": name, "size": len(content), "path": stored,
                    "url": "http://%s:%d/files/%s" % (self.server.server_address[0], self.server.server_address[1], stored)}
            with LOCK:
                STATE["calls"].setdefault(api, []).append({"t": int(time.time() * 1000), "query": query, "body": body})
                save_state()
            return self._send(200, {"code": 200, "msg": "success", "data": body, "dsm-trace-id": uuid.uuid4().hex})
        return self._send(200, answer_api(api, query, unpack_body(raw), dict(self.headers)))

    def _send_policy(self, name):
        """The tracking SDK's event-id config files (GET /download/policy_eids/SITE_VERSION.json):
        kept under STATE["policy_eids"][NAME] as {"modified": TEXT, "config": {"v": .., "eids": {..}}},
        none until put into the state file. An unknown name answers 404 (the SDK then asks for
        SITE_default.json); an if-modified-since equal to the kept time answers 304."""
        with LOCK:
            entry = STATE.get("policy_eids", {}).get(name)
        if entry is None:
            return self._send(404, {"code": 404, "msg": "no such policy"})
        modified = entry.get("modified", "")
        if modified and self.headers.get("if-modified-since") == modified:
            self.send_response(304)
            self.end_headers()
            return
        data = json.dumps(entry.get("config", {}), ensure_ascii=False).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        if modified:
            self.send_header("Last-Modified", modified)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = _handle
    do_POST = _handle

    def do_PUT(self):  # the IM SDK's upload to the address answer_im_upload gave
        url = urlparse(self.path)
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        with LOCK:
            code, answer = answer_im_upload("PUT", {k: v[0] for k, v in parse_qs(url.query).items()}, raw,
                                            "http://%s:%d/" % self.server.server_address[:2])
            save_state()
        return self._send(code, answer)

    def log_message(self, fmt, *args):
        pass


def split_multipart(raw, ctype):
    boundary = ctype.split("boundary=")[-1].strip('"').encode()
    for part in raw.split(b"--" + boundary):
        head, _, content = part.partition(b"\r\n\r\n")
        if b"filename=" in head:
            m = re.search(rb'filename="([^"]*)"', head)
            return (m.group(1).decode() if m else "file"), content.rstrip(b"\r\n")
    return "file", b""


def read_varint(read):
    shift, value = 0, 0
    while True:
        b = read(1)
        if not b:
            return None
        value |= (b[0] & 0x7f) << shift
        if not b[0] & 0x80:
            return value
        shift += 7


def varint(n):
    n &= (1 << 64) - 1
    out = bytearray()
    while True:
        if n < 0x80:
            out.append(n)
            return bytes(out)
        out.append((n & 0x7f) | 0x80)
        n >>= 7


def parse_message(data):
    """Protobuf wire format -> {field number: value} (varints as int, length-delimited as bytes)."""
    fields, pos = {}, 0
    def take(n):
        nonlocal pos
        chunk = data[pos:pos + n]
        pos += n
        return chunk
    while pos < len(data):
        key = read_varint(take)
        if key is None:
            break
        number, wire = key >> 3, key & 7
        if wire == 0:
            fields[number] = read_varint(take)
        elif wire == 2:
            fields[number] = take(read_varint(take))
        elif wire == 1:
            fields[number] = take(8)
        elif wire == 5:
            fields[number] = take(4)
        else:
            break
    return fields


def build_message(fields):
    """{field number: value}; a list value is a repeated field."""
    out = bytearray()
    items = [(n, v) for n, vs in sorted(fields.items()) for v in (vs if isinstance(vs, list) else [vs])]
    for number, value in items:
        if isinstance(value, int):
            out += varint(number << 3) + varint(value)
        else:
            value = value.encode() if isinstance(value, str) else value
            out += varint(number << 3 | 2) + varint(len(value)) + value
    return bytes(out)


def answer_tcp_login(a2, msg=None):
    """Login over the socket (cmd 30000, the A2 in JMTransfer.token 9): a LoginMobileResp (code 1,
    desc 2, pin 3, accessToken 4, belongInfoDefault 5 {belongType 1, belongBizId 2: the kept shop's id}, resultCode 7)
    for the account that the sign-in gave this A2; code 2 (A2 no longer valid) for any other. The
    phone is kept among the account's devices (the frame's device id 2; LoginMobileReq deviceType 3, brand 10)."""
    with LOCK:
        acc = next((a for a in STATE["accounts"].values() if a2 and a.get("a2") == a2), None)
        if acc is None:
            return build_message({1: 2, 2: "A2 invalid".encode(), 7: b"2"})
        acc.setdefault("accessToken", uuid.uuid4().hex)
        if msg is not None:
            req = parse_message(frame_body(msg))
            keep_device(acc["pin"], msg.get(2, b"").decode("utf-8", "replace"), " ".join(
                req.get(n, b"").decode("utf-8", "replace") for n in (10, 3) if req.get(n)))
        shop = kept_shop(None, acc["pin"])["shopId"]
        save_state()
        pin = acc["pin"].encode()
        return build_message({1: 1, 2: b"success", 3: pin, 4: acc["accessToken"].encode(),
                              5: build_message({1: acc.get("belongType", "1"), 2: shop}), 7: b"0"})


QR_TTL_MS = 180000  # a sign-in QR code stays valid this long after the computer asked for it


def new_qr(platform):
    """The computer's sign-in page asks for a QR code (GET /qr/new?platform=NAME): a new code id,
    kept with its platform; state "-1" until a phone scans it."""
    with LOCK:
        qrid = uuid.uuid4().hex
        STATE.setdefault("qr", {})[qrid] = {"platform": platform or "PC", "state": "-1", "pin": "",
                                            "t": int(time.time() * 1000)}
        save_state()
        return dict(STATE["qr"][qrid], qrid=qrid)


def frame_body(msg):
    """A request's body; flag 2 bodies are AES/ECB encrypted with the first 16 hex digits of the
    MD5 of the frame's device id (field 2)."""
    body = msg.get(20, b"")
    if msg.get(6, 0) != 2 or not body:
        return body
    key = hashlib.md5(msg.get(2, b"")).hexdigest()[:16].encode()
    try:
        from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
        dec = Cipher(algorithms.AES(key), modes.ECB()).decryptor()
        plain = dec.update(body) + dec.finalize()
        return plain[:-plain[-1]]
    except ImportError:
        import subprocess
        return subprocess.run(["openssl", "enc", "-d", "-aes-128-ecb", "-K", key.hex()], input=body,
                              capture_output=True).stdout


def answer_tcp_qr(cmd, body):
    """The phone's side of a QR code sign-in: 5100 info of a scanned code (LoginScanQrinfoReq qrid 1,
    shopName 2 = the phone's pin; answer code 1, desc 2, platform 3, state 4: "0" waiting for the
    phone to confirm), 5102 its state (LoginScanQrstateReq qrid 1; answer code 1, desc 2, state 3),
    5101 confirm or refuse (LoginScanQrconfirmReq qrid 1, confirm 2; answer state "1" signed in,
    "2" refused, "213" expired). A code that was never given out or is older than QR_TTL_MS answers
    code 3 (5100, 5102) or state "213" (5101)."""
    req = parse_message(body)
    qrid = req.get(1, b"").decode("utf-8", "replace")
    with LOCK:
        qr = STATE.setdefault("qr", {}).get(qrid)
        live = qr is not None and int(time.time() * 1000) - qr["t"] < QR_TTL_MS and qr["state"] in ("-1", "0")
        if cmd == 5101:
            if not live or qr["state"] != "0":
                return build_message({1: 1, 2: "二维码已过期".encode(), 3: b"213"})
            qr["state"] = "1" if req.get(2, 0) else "2"
            if qr["state"] == "1":
                keep_device(qr["pin"], qrid, qr["platform"])
            save_state()
            return build_message({1: 1, 2: ("登录成功" if qr["state"] == "1" else "已取消登录").encode(),
                                  3: qr["state"].encode()})
        if qr is None or (not live and qr["state"] in ("-1", "0")):
            return build_message({1: 3, 2: "二维码已失效，请刷新二维码后重新扫码".encode()})
        if cmd == 5100 and qr["state"] == "-1":
            qr["state"], qr["pin"] = "0", req.get(2, b"").decode("utf-8", "replace")
            save_state()
        if cmd == 5100:
            return build_message({1: 1, 3: qr["platform"].encode(), 4: qr["state"].encode()})
        return build_message({1: 1, 3: qr["state"].encode()})
def repeated_strings(data, number):
    """The values of a repeated string field (parse_message keeps only the last)."""
    out, pos = [], 0
    def take(n):
        nonlocal pos
        chunk = data[pos:pos + n]
        pos += n
        return chunk
    while pos < len(data):
        key = read_varint(take)
        if key is None:
            break
        if key & 7 == 0:
            read_varint(take)
        elif key & 7 == 2:
            value = take(read_varint(take))
            if key >> 3 == number:
                out.append(value.decode("utf-8", "replace"))
        else:
            break
    return out


def answer_tcp_todo(cmd, body):
    """The workbench's to-do list over the socket: cmd 3000058 answers a TodoResp (code 1, items 4:
    TodoItem {id 1, name 2, value 3, moveable 4 (1 fixed), display 8}); cmd 3000060 (TodoItemSortReq
    {itemIds 1}) puts the given items first in that order and answers a TodoItemSortResp (code 1).
    The list starts made up and is kept."""
    with LOCK:
        todos = STATE.setdefault("tcpTodo", [
            {"id": "waitShip", "name": "待发货", "value": "4", "moveable": 1, "display": 1},
            {"id": "waitPay", "name": "待付款", "value": "2", "moveable": 0, "display": 1},
            {"id": "afterSale", "name": "售后待处理", "value": "1", "moveable": 0, "display": 1},
            {"id": "lowStock", "name": "库存预警", "value": "0", "moveable": 0, "display": 0}])
        if cmd == 3000060:
            ids = repeated_strings(body, 1)
            todos.sort(key=lambda t: ids.index(t["id"]) if t["id"] in ids else len(ids))
            save_state()
            return build_message({1: 1, 2: "success"})
        return build_message({1: 1, 4: [build_message({1: t["id"], 2: t["name"], 3: t["value"],
                                                        4: t["moveable"], 8: t["display"]}) for t in todos]})


def answer_tcp_floors(cmd):
    """The workbench floors asked over the socket, kept made-up data: cmd 3000096 the settle-in
    entrances (SettledModuleResp {code 1, data 3: ModuleData {mainTitle 1, subTitle 2, iconUrl 3,
    api 4, param 5}}), cmd 3000062 the operate positions (OperatePositionResp {code 1, position 3:
    {id 1, title 2, iconUrl 3, labelUrl 4, api 5, param 6}}), cmd 3000090 the growth tasks
    (GrowthTaskResp {code 1, helpDesc 3, leftDays 4 (days to the kept end), notice 5, tasks 6:
    {taskId 1, taskName 2, progress 3, taskRewards 4, status 5, buttonName 6, api 7, param 8},
    api 7, param 8}), cmd 3000032 the marketing calendar (MobileCalendarResp {code 1, display 3,
    moduleName 4, items 6: {dateTime 1, weekTime 2, message 3: {activityName 1, firstIndex 2,
    secondIndex 3, protocolId 4, showTap 5, showPoint 6}, showMore 4, descMessage 5, protocolId 6,
    day 7}, month 7}: the coming seven days, with the kept activities on their dates), cmd 3000030 the
    brand indicators (MobileBrandsResp {displayBrands 1, protocolId 2, api 3, param 4, infos 5: {name 1,
    value 2, preRateName 3, preRate 4, trendStatus 5 (1 up, 2 down), protocolId 6, suffixName 7, api 8,
    param 9}}), cmd 3000098 the horse race (MobileHorseraceResp {code 1, display 3, moduleName 4, data 5: {name 1,
    indicatorValue 2, protocol 3}})."""
    with LOCK:
        if cmd == 3000098:
            race = STATE.setdefault("horserace", [
                {"name": "行业排名", "indicatorValue": "第12名", "protocol": "race-rank"},
                {"name": "成交额", "indicatorValue": "8620", "protocol": "race-gmv"},
                {"name": "访客数", "indicatorValue": "1530", "protocol": "race-uv"},
                {"name": "转化率", "indicatorValue": "3.1%", "protocol": "race-cvr"}])
            return build_message({1: 1, 3: 1, 4: "店铺赛马", 5: [build_message({1: r["name"], 2: r["indicatorValue"],
                                                                        3: r["protocol"]}) for r in race]})
        if cmd == 3000030:
            infos = STATE.setdefault("brandInfos", [
                {"name": "品牌成交额", "value": "12850", "preRateName": "较前日", "preRate": "+6.2%", "trendStatus": 1, "suffixName": "(元)"},
                {"name": "品牌访客数", "value": "3021", "preRateName": "较前日", "preRate": "-1.4%", "trendStatus": 2, "suffixName": "(人)"},
                {"name": "品牌客单价", "value": "42.5", "preRateName": "", "preRate": "", "trendStatus": 0, "suffixName": "(元)"},
                {"name": "品牌退款额", "value": "310", "preRateName": "", "preRate": "", "trendStatus": 0, "suffixName": "(元)"}])
            return build_message({1: 1, 2: "brandHelp", 3: "jmBrandData", 4: "{}",
                                  5: [build_message({1: i["name"], 2: i["value"], 3: i["preRateName"], 4: i["preRate"],
                                                     5: i["trendStatus"], 6: "brand-%d" % n, 7: i["suffixName"],
                                                     8: "jmBrandData", 9: "{}"}) for n, i in enumerate(infos)]})
        if cmd == 3000096:
            mods = STATE.setdefault("settledModules", [
                {"mainTitle": "我要入驻", "subTitle": "个人/企业开店", "api": "jmSettleApply", "param": "{}"},
                {"mainTitle": "入驻进度", "subTitle": "查看审核状态", "api": "jmSettleProgress", "param": "{}"}])
            return build_message({1: 1, 3: [build_message({1: m["mainTitle"], 2: m["subTitle"], 3: m.get("iconUrl", ""),
                                                           4: m["api"], 5: m["param"]}) for m in mods]})
        if cmd == 3000062:
            pos = STATE.setdefault("operatePositions", [
                {"id": "1", "title": "双十二报名", "iconUrl": "", "labelUrl": "", "api": "jmActivity", "param": "{\"id\":\"1\"}"},
                {"id": "2", "title": "新品试用", "iconUrl": "", "labelUrl": "", "api": "jmTrial", "param": "{}"}])
            return build_message({1: 1, 3: [build_message({1: p["id"], 2: p["title"], 3: p["iconUrl"], 4: p["labelUrl"],
                                                           5: p["api"], 6: p["param"]}) for p in pos]})
        if cmd == 3000032:
            acts = STATE.setdefault("calendarActivities", [
                {"offset": 0, "activityName": "年货节报名", "firstIndex": "报名中", "secondIndex": "剩3天", "protocolId": "p1", "showTap": 1, "showPoint": 0},
                {"offset": 0, "activityName": "新品首发", "firstIndex": "进行中", "secondIndex": "剩1天", "protocolId": "p2", "showTap": 0, "showPoint": 1},
                {"offset": 2, "activityName": "店铺满减", "firstIndex": "预热", "secondIndex": "明日开始", "protocolId": "p3", "showTap": 0, "showPoint": 1}])
            days, week = [], "一二三四五六日"
            for i in range(7):
                d = time.localtime(time.time() + i * 86400)
                msgs = [build_message({1: a["activityName"], 2: a["firstIndex"], 3: a["secondIndex"], 4: a["protocolId"],
                                       5: a["showTap"], 6: a["showPoint"]}) for a in acts if a["offset"] == i]
                days.append(build_message({1: str(d.tm_mday), 2: week[d.tm_wday], 3: msgs, 4: 1 if len(msgs) > 1 else 0,
                                           5: "查看更多" if msgs else "当天暂无活动", 6: "calendar", 7: str(d.tm_mday)}))
            return build_message({1: 1, 3: 1, 4: "营销日历", 6: days, 7: str(time.localtime().tm_mon)})
        growth = STATE.setdefault("growthTasks", {"end": int(time.time()) + 30 * 86400, "tasks": [
            {"taskId": "G1", "taskName": "发布10个商品", "progress": 40, "taskRewards": "流量券", "status": 1},
            {"taskId": "G2", "taskName": "完成首单", "progress": 100, "taskRewards": "店铺标签", "status": 2}]})
        left = max(0, (growth["end"] - int(time.time()) + 86399) // 86400)
        return build_message({1: 1, 3: "新店90天成长计划：完成任务领取奖励", 4: left, 5: "完成任务领流量",
                              6: [build_message({1: t["taskId"], 2: t["taskName"], 3: t["progress"], 4: t["taskRewards"],
                                                 5: t["status"], 6: "去完成" if t["status"] == 1 else "已完成",
                                                 7: "jmGrowthTask", 8: "{}"}) for t in growth["tasks"]],
                              7: "jmGrowthCenter", 8: "{}"})


def answer_tcp_popup(cmd):
    """The old workbench page's home popup advert (WorkActivityRepository): cmd 18001 its image
    (AdvertisingPopupResp {code 1, desc 2, purl 3}), cmd 18004 whether it shows now (AdvertisingIsShowPopupResp
    {code 1, desc 2, show 3, protocol 4}), from the state file's "popupAd" ({purl, show, protocol}); none by
    default (code 0: no popup)."""
    with LOCK:
        ad = STATE.get("popupAd") or {}
    if not ad.get("purl"):
        return build_message({1: 0, 2: "no popup"})
    if cmd == 18001:
        return build_message({1: 1, 3: ad["purl"]})
    return build_message({1: 1, 3: 1 if ad.get("show") else 0, 4: ad.get("protocol", "")})


def answer_tcp_scene(cmd, body):
    """The workbench's scene page (the plug-in floor's scene entries; SceneDialogFragment): cmd 3000057
    the scene's page config (PageConfigReq {pageConfigCode 1} -> PageConfigResp {items 2: PageModule {code 1,
    name 2}, code 3, name 4}), then its modules by sceneId (req {sceneId 1}): 3001001 notices (SceneNoticeResp
    {code 1, notice 3: {id 1, content 2, api 3, param 4}}), 3001002 figures (SceneDataResp {code 1, data 3: {id 1,
    name 2, value 3, redType 4 (2: red point), api 5, param 6}}), 3001003 shortcuts (SceneShortcutResp {code 1,
    shortcut 3: {id 1, title 2, desc 3, redType 4, api 5, param 6, iconUrl 7}}), 3001004 provider tools
    (SceneIsvResp {code 1, content 3, showNew 4, module 5: {title 1, item 2: {id 1, title 2, iconUrl 3, redType 4,
    api 5, param 6}}}), 3001005 the shop card (SceneShopInfoResp {code 1, shopName 3, star 4, shopUrl 5, starUrl 6});
    cmd 5000004 a category's developers (DeveloperInfoReq {categoryCode 1} -> DeveloperInfoResp {code 1, category
    3: Category {categoryId 1, categoryName 2, defaultDeveloper 3, developers 4: {serviceCode 1, serviceName 2,
    serviceSimpleName 3, iconUrl 4, expireStatus 6, remainingDays 7}}}). Each is looked up by the request's field 1
    (the sceneId; the developer cmd's categoryCode); one asked for the first time starts from made-up modules, kept in
    the state file's "scenes" map; the shop management page's config (pageConfigCode "myshop") starts from its
    floors (head, wallet, the two tool floors, the analysis card), the growth tab's ("jm_growth") from its floors
    above the pager (GROWTH_FLOOR_CODES)."""
    key = parse_message(body).get(1, b"").decode("utf-8", "replace")
    with LOCK:
        if cmd == 3000057 and key == "workbench":  # the older workbench's page: its floors of the page config
            page = answer_page_config({"param": {"pageConfigCode": key, "routing": 1}})
            save_state()
            return build_message({1: page["expirationTime"], 2: [build_message({1: m["resourceCode"], 2: m["resourceName"],
                3: m["display"] == 1, 4: m["preview"]}) for m in page["pageModuleConfigList"] if m["show"]], 3: 1})
        scenes = STATE.setdefault("scenes", {})
        sc = scenes.setdefault(key or "scene", {
            "name": "上新场景",
            "modules": [["scene_notice_app", "公告"], ["scene_data_app", "场景数据"], ["scene_shortcut_app", "快捷入口"],
                        ["scene_isv_app", "服务商工具"], ["shop_scene_app", "门店"], ["scene_mutual_app", "服务商"]],
            "notices": [{"id": "N1", "content": "新品上架季：发布新品享流量扶持", "api": "", "param": ""}],
            "data": [{"id": "D1", "name": "新品数", "value": "12", "redType": 2}, {"id": "D2", "name": "新品访客", "value": "356", "redType": 0}],
            "shortcuts": [{"id": "S1", "title": "发布商品", "desc": "快速发布新品", "redType": 2},
                          {"id": "S2", "title": "商品管理", "desc": "", "redType": 0}],
            "isv": {"content": "服务商工具", "showNew": 1, "modules": [{"title": "商品工具", "items": [
                {"id": "I1", "title": "批量上新", "redType": 0}, {"id": "I2", "title": "主图设计", "redType": 2}]}]},
            "shop": {"shopName": "示例小店", "star": "4.65", "shopUrl": "http://127.0.0.1:8780/shop", "starUrl": "http://127.0.0.1:8780/star"},
            "developers": {"categoryName": "商品", "defaultDeveloper": "", "list": [
                {"serviceCode": "DEV1", "name": "甲服务商"}, {"serviceCode": "DEV2", "name": "乙服务商", "expireStatus": 2, "remainingDays": 5}]}})
        if key == "jm_growth" and sc["name"] == "上新场景":
            sc["name"], sc["modules"] = "成长", [list(m) for m in GROWTH_FLOOR_CODES]
        if key == "myshop" and sc["name"] == "上新场景":
            sc["name"], sc["modules"] = "我的店铺", [
                ["myshop_head_app", "店铺信息"], ["myshop_wallet_app", "钱包"], ["myshop_function_app", "常用功能"],
                ["myshop_function_line_app", "更多功能"], ["myshop_shop_analysis_app", "经营分析"]]
        save_state()
        if cmd == 3000057:
            return build_message({2: [build_message({1: c, 2: n}) for c, n in sc["modules"]], 3: 1, 4: sc["name"]})
        if cmd == 3001001:
            return build_message({1: 1, 3: [build_message({1: n["id"], 2: n["content"], 3: n["api"], 4: n["param"]})
                                            for n in sc["notices"]]})
        if cmd == 3001002:
            return build_message({1: 1, 3: [build_message({1: d["id"], 2: d["name"], 3: d["value"], 4: d["redType"],
                                                           5: "sceneData", 6: "{}"}) for d in sc["data"]]})
        if cmd == 3001003:
            return build_message({1: 1, 3: [build_message({1: d["id"], 2: d["title"], 3: d["desc"], 4: d["redType"],
                                                           5: "sceneShortcut", 6: "{}"}) for d in sc["shortcuts"]]})
        if cmd == 3001004:
            isv = sc["isv"]
            return build_message({1: 1, 3: isv["content"], 4: isv["showNew"], 5: [build_message({1: m["title"], 2: [
                build_message({1: i["id"], 2: i["title"], 4: i["redType"], 5: "isvTool", 6: "{}"}) for i in m["items"]]})
                for m in isv["modules"]]})
        if cmd == 3001005:
            shop = sc["shop"]
            return build_message({1: 1, 3: shop["shopName"], 4: shop["star"], 5: shop["shopUrl"], 6: shop["starUrl"]})
        dev = sc["developers"]
        return build_message({1: 1, 3: build_message({1: key, 2: dev["categoryName"], 3: dev["defaultDeveloper"], 4: [
            build_message({1: d["serviceCode"], 2: d["name"], 3: d["name"], 6: d.get("expireStatus", 0),
                           7: d.get("remainingDays", 0)}) for d in dev["list"]]})})


def answer_tcp_maiquan(body):
    """The forum screen's content cards (cmd 100001, HotFragment): MaiQuanContentReq {menuId 1, menuName 2,
    venderId 3, pin 4, platform 5, page 6: MaiQuanPage {pageNo 1, pageSize 2}} -> MaiQuanContentResp {code 1,
    desc 2, contents 3: MaiQuanContent {contentId 1, contentType 2, title 3, pictures 4, author 5, hrefUrl 7,
    publishTime 8, viewCount 11}, page 4}: the asked page of the menu's cards, kept in the state file's
    "maiquanContents" map (menu name -> cards; a menu asked for the first time starts from made-up cards);
    a request without the account's pin is refused (code 2)."""
    req = parse_message(body)
    page = parse_message(req.get(6, b""))
    no, size = max(1, page.get(1, 1)), max(1, page.get(2, 10))
    menu, pin = req.get(2, b"").decode("utf-8", "replace"), req.get(4, b"").decode("utf-8", "replace")
    if not pin:
        return build_message({1: 2, 2: "请先登录"})
    with LOCK:
        cards = STATE.setdefault("maiquanContents", {}).setdefault(menu or "maiquan", [
            {"contentId": 3003, "title": "年货节商家报名指南", "author": "京麦小编", "publishTime": "2026-12-10",
             "viewCount": 123456, "picture": "//127.0.0.1:8780/files/hot1.png", "hrefUrl": "http://127.0.0.1:8780/hot/3003"},
            {"contentId": 3002, "title": "店铺装修的五个小技巧", "author": "运营课堂", "publishTime": "2026-12-08",
             "viewCount": 860, "picture": "//127.0.0.1:8780/files/hot2.png", "hrefUrl": "http://127.0.0.1:8780/hot/3002"},
            {"contentId": 3001, "title": "冬季物流时效说明", "author": "物流服务号", "publishTime": "2026-12-01",
             "viewCount": 10000, "picture": "//127.0.0.1:8780/files/hot3.png", "hrefUrl": "http://127.0.0.1:8780/hot/3001"}])
        save_state()
    rows = cards[(no - 1) * size:no * size]
    return build_message({1: 1, 3: [build_message({1: c["contentId"], 2: 1, 3: c["title"], 4: c["picture"], 5: c["author"],
                                                   7: c["hrefUrl"], 8: c["publishTime"], 11: c["viewCount"]}) for c in rows],
                          4: build_message({1: no, 2: size})})


def mtt_made_up_resources():
    """The hot-spot resources that a menu starts from: an article, two live shows (screen types 0 and 1) and a topic."""
    return [
        {"sourceId": 5003, "sourceType": "RICHTEXT", "title": "年货节招商规则解读", "label": "热点",
         "servicenoName": "京麦小编", "hrefUrl": "http://127.0.0.1:8780/hot/5003", "viewCount": 2310},
        {"sourceId": 5002, "sourceType": "LIVEVIDEO", "title": "直播：店铺冬季运营课", "label": "直播",
         "servicenoName": "运营课堂", "servicenoId": 9001, "liveId": "L5002", "screen": 0, "anchorPin": "teacher_li",
         "startTime": "2026-12-15 20:00:00"},
        {"sourceId": 5004, "sourceType": "LIVEVIDEO", "title": "直播：大促备货答疑", "label": "直播",
         "servicenoName": "运营课堂", "servicenoId": 9001, "liveId": "L5004", "screen": 1, "anchorPin": "teacher_li",
         "startTime": "2030-01-01 20:00:00"},
        {"sourceId": 5001, "sourceType": "TOPICTEXT", "title": "话题：你的店铺如何备战年货节", "label": "话题",
         "servicenoName": "商家社区", "url": "http://127.0.0.1:8780/topic/5001"}]


def answer_tcp_mtt_resources(body):
    """A menu's page of content resources (cmd 100010; the workbench's hot-spot list asks menu 55):
    ResourceListReq {menuId 1, pageNo 2, pageSize 3, servicenoId 4, venderId 5} -> ResourceResp {code 1,
    desc 2, resources 3: Resource {sourceId 1, sourceType 2, title 3, label 4, servicenoName 5, richText 6:
    {hrefUrl 1, viewCount 2}, topicText 7: {url 1}, liveVideo 8: {liveId 1, screen 2, anchorPin 3, startTime 4},
    servicenoId 9}}:
    the asked page of the vendor's resources of that menu, kept in the state file's "mttResources" map
    (vendor -> menu -> resources; a menu asked for the first time starts from made-up ones); with a service number
    (a service number's content tab), only that number's resources; a request without the vendor is refused
    (code 2). The replays' menu (44: the live tab's and the video review list's) answers the kept videos
    (mtt_videos) as rich videos."""
    req = parse_message(body)
    menu, vender = str(req.get(1, 0)), req.get(5, b"").decode("utf-8", "replace")
    sno = req.get(4, b"").decode("utf-8", "replace")
    no, size = max(1, req.get(2, 1)), max(1, req.get(3, 10))
    if not vender:
        return build_message({1: 2, 2: "请先登录"})
    if menu == "44":
        with LOCK:
            videos, collects, comments = mtt_videos()
            save_state()
            page = sorted(videos)[(no - 1) * size:no * size]
            return build_message({1: 1, 3: [mtt_video_resource(v, videos[v], "", collects, comments) for v in page]})
    with LOCK:
        rows = STATE.setdefault("mttResources", {}).setdefault(vender, {}).setdefault(menu, mtt_made_up_resources())
        save_state()
    if sno:
        rows = [r for r in rows if str(r.get("servicenoId", "")) == sno]
    return build_message({1: 1, 3: [mtt_resource_message(r) for r in rows[(no - 1) * size:no * size]]})


def mtt_resource_message(r):
    """A kept resource as MttResources.Resource (the fields answer_tcp_mtt_resources names; a live show's liveVideo
    also has its status 9: LIVING once its start time has passed, else APPOINTMENNT)."""
    m = {1: r["sourceId"], 2: r["sourceType"], 3: r["title"], 4: r.get("label", ""), 5: r.get("servicenoName", "")}
    if "servicenoId" in r:
        m[9] = str(r["servicenoId"])
    if r["sourceType"] == "RICHTEXT":
        m[6] = build_message({1: r.get("hrefUrl", ""), 2: r.get("viewCount", 0)})
    elif r["sourceType"] == "TOPICTEXT":
        m[7] = build_message({1: r.get("url", "")})
    elif r["sourceType"] == "LIVEVIDEO":
        started = r.get("startTime", "") <= time.strftime("%Y-%m-%d %H:%M:%S")
        m[8] = build_message({1: r.get("liveId", ""), 2: r.get("screen", 0), 3: r.get("anchorPin", ""),
                              4: r.get("startTime", ""), 9: "LIVING" if started else "APPOINTMENNT"})
    return build_message(m)


def mtt_made_up_schedule():
    """The live schedule (menu 77, the news page's live tab) that a vendor starts from: shows today, tomorrow and in
    three days, from the day of the first ask."""
    day = lambda n: time.strftime("%Y-%m-%d", time.localtime(time.time() + n * 86400))
    return [
        {"sourceId": 7701, "sourceType": "LIVEVIDEO", "title": "直播：年货节备货答疑", "label": "直播",
         "servicenoName": "运营课堂", "servicenoId": 9001, "liveId": "L7701", "screen": 0, "anchorPin": "teacher_li",
         "startTime": day(0) + " 20:00:00"},
        {"sourceId": 7702, "sourceType": "LIVEVIDEO", "title": "直播：店铺首页装修", "label": "直播",
         "servicenoName": "商家社区", "servicenoId": 9003, "liveId": "L7702", "screen": 0, "anchorPin": "shop_b",
         "startTime": day(0) + " 21:00:00"},
        {"sourceId": 7703, "sourceType": "LIVEVIDEO", "title": "直播：物流时效说明", "label": "直播",
         "servicenoName": "京麦小编", "servicenoId": 9002, "liveId": "L7703", "screen": 1, "anchorPin": "editor",
         "startTime": day(1) + " 19:30:00"},
        {"sourceId": 7704, "sourceType": "LIVEVIDEO", "title": "直播：大促规则解读", "label": "直播",
         "servicenoName": "京麦小编", "servicenoId": 9002, "liveId": "L7704", "screen": 0, "anchorPin": "editor",
         "startTime": day(3) + " 20:00:00"}]


def answer_tcp_mtt_templates(a2, body):
    """A news channel's feed (cmd 100033, the news page's channel feeds): TemplateListReq {menuId 1, pageNo 2,
    pageSize 3, venderId 4} -> TemplateListResp {code 1, desc 2, resourceTemplate 3: ResourceTemplate {templateType 1
    (5: one picture and text), resources 5: Resource}}: the asked page of the vendor's resources of that channel, one
    template each, from the same kept "mttResources" map as cmd 100010 (a channel asked for the first time starts
    from the made-up ones; the live schedule, menu 77, from mtt_made_up_schedule); a request without the vendor or the channel is refused (code 2).
    The hot list (menu 5010) starts its first page with the service numbers'
    strip: a template of type 7 whose resources are the kept service numbers (servicenoId 9, servicenoName 5,
    servicenoHeaderUrl 10, richServiceno 17: {funs 1, followed 2: 1 when the A2's account follows it})."""
    req = parse_message(body)
    menu, vender = str(req.get(1, 0)), req.get(4, b"").decode("utf-8", "replace")
    no, size = max(1, req.get(2, 1)), max(1, req.get(3, 15))
    if not vender:
        return build_message({1: 2, 2: "请先登录"})
    if menu == "0":
        return build_message({1: 2, 2: "频道不存在"})
    with LOCK:
        rows = STATE.setdefault("mttResources", {}).setdefault(vender, {}).setdefault(
            menu, mtt_made_up_schedule() if menu == "77" else mtt_made_up_resources())
        save_state()
    templates = [build_message({1: 5, 5: [mtt_resource_message(r)]}) for r in rows[(no - 1) * size:no * size]]
    if menu == "5010" and no == 1:
        with LOCK:
            acc = tcp_account(a2)
            cards, follows = mtt_servicenos()
            numbers = [build_message({9: sid, 5: c["name"], 10: c["header"], 17: build_message(
                {1: c["funs"] + len(follows.get(sid, [])),
                 2: 1 if acc and acc["pin"] in follows.get(sid, []) else 0})}) for sid, c in cards.items()]
        templates.insert(0, build_message({1: 7, 5: numbers}))
    return build_message({1: 1, 3: templates})


def tcp_account(a2):
    """The account that the sign-in gave this A2, or None."""
    return next((a for a in STATE["accounts"].values() if a2 and a.get("a2") == a2), None)


def mtt_servicenos():
    """The content's service numbers (the state file's "mttServicenos": id -> card; three made up on first ask)
    and who follows each ("mttSnoFollows": id -> pins)."""
    return STATE.setdefault("mttServicenos", {
        "9001": {"name": "运营课堂", "desc": "店铺运营的直播课与答疑", "header": "//127.0.0.1:8780/files/sno9001.png",
                 "funs": 1200, "articles": 36, "identity": "官方"},
        "9002": {"name": "京麦小编", "desc": "平台规则与活动解读", "header": "//127.0.0.1:8780/files/sno9002.png",
                 "funs": 5300, "articles": 128, "identity": "官方"},
        "9003": {"name": "商家社区", "desc": "商家之间的经验分享", "header": "//127.0.0.1:8780/files/sno9003.png",
                 "funs": 860, "articles": 54, "identity": ""}}), STATE.setdefault("mttSnoFollows", {})


def answer_tcp_mtt_live_detail(body):
    """A live show's summary (cmd 100011; the live rooms ask it): LiveSummaryReq {liveId 1} -> LiveSummaryResp
    {code 1, desc 2, title 3, anchorPin 5, livestatus 7 (1 once its start time has passed, else 0), screen 8,
    startTime 9, reservation 10, servicenoId 11, servicenoName 12}, from the show among the kept hot-spot
    resources ("mttResources", any vendor) or the made-up ones a menu starts from; an unknown show is refused
    (code 2)."""
    live_id = parse_message(body).get(1, b"").decode("utf-8", "replace")
    with LOCK:
        shows = [r for rows in [rows for menus in STATE.get("mttResources", {}).values() for rows in menus.values()]
                 + [mtt_made_up_resources()] for r in rows
                 if r.get("sourceType") == "LIVEVIDEO" and r.get("liveId") == live_id]
    if not live_id or not shows:
        return build_message({1: 2, 2: "直播不存在"})
    r = shows[0]
    started = r.get("startTime", "") <= time.strftime("%Y-%m-%d %H:%M:%S")
    return build_message({1: 1, 3: r["title"], 5: r.get("anchorPin", ""), 7: 1 if started else 0,
                          8: r.get("screen", 0), 9: r.get("startTime", ""), 10: 1 if r.get("reserved") else 0,
                          11: r.get("servicenoId", 0), 12: r.get("servicenoName", "")})


def answer_tcp_live_auth(a2, body):
    """Joining a live show's message group (cmd 3000080; the live rooms send it once the show's summary came):
    LiveAuthReq {groupId 1 (the show's id), nickName 2} -> LiveAuthResp {code 1, desc 2, chatUrl 3 (this server's
    /livechat WebSocket), token 4, bufferInfo 5}. The token is made once per account and show and kept
    ("liveChatTokens"); a show that is not among the live resources is refused (code 2)."""
    req = parse_message(body)
    live_id = req.get(1, b"").decode("utf-8", "replace")
    nick = req.get(2, b"").decode("utf-8", "replace")
    with LOCK:
        known = any(r.get("sourceType") == "LIVEVIDEO" and r.get("liveId") == live_id
                    for rows in [rows for menus in STATE.get("mttResources", {}).values() for rows in menus.values()]
                    + [mtt_made_up_resources()] for r in rows)
        if not live_id or not known:
            return build_message({1: 2, 2: "直播不存在"})
        tokens = STATE.setdefault("liveChatTokens", {})
        key = "%s|%s" % (a2, live_id)
        if key not in tokens:
            tokens[key] = {"token": uuid.uuid4().hex, "liveId": live_id, "nickName": nick or "观众"}
            save_state()
        token = tokens[key]["token"]
    return build_message({1: 1, 3: "ws://127.0.0.1:%d/livechat" % HTTP_PORT, 4: token, 5: "live:" + live_id})


LIVE_CHAT_GROUPS = {}  # show id -> the sockets in its message group


def ws_send(handler, obj):
    data = json.dumps(obj, ensure_ascii=False).encode()
    head = bytes([0x81])
    if len(data) < 126:
        head += bytes([len(data)])
    elif len(data) < 65536:
        head += bytes([126]) + len(data).to_bytes(2, "big")
    else:
        head += bytes([127]) + len(data).to_bytes(8, "big")
    with handler.ws_lock:
        handler.wfile.write(head + data)
        handler.wfile.flush()


def ws_read(handler):
    """One frame from the client: (opcode, payload), or None once the socket is gone."""
    head = handler.rfile.read(2)
    if len(head) < 2:
        return None
    size = head[1] & 0x7F
    if size == 126:
        size = int.from_bytes(handler.rfile.read(2), "big")
    elif size == 127:
        size = int.from_bytes(handler.rfile.read(8), "big")
    mask = handler.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
    payload = bytes(b ^ mask[i % 4] for i, b in enumerate(handler.rfile.read(size)))
    return head[0] & 0x0F, payload


def live_chat_broadcast(live_id, obj):
    for peer in list(LIVE_CHAT_GROUPS.get(live_id, ())):
        try:
            ws_send(peer, obj)
        except OSError:
            LIVE_CHAT_GROUPS[live_id].discard(peer)


def live_chat_socket(handler, token):
    """The live message server's WebSocket (LiveChatClient's JSON messages). The token of a joining
    (answer_tcp_live_auth) opens it, an unknown one is refused (403). An "auth" is answered with auth_result
    and the client's aid; a chat_group_message of body type join_live_broadcast puts the client in its show's
    group, tells the group join_live_broadcast_summary (the nickname, "<nickname> 进入直播间") and then the show's
    statistics (get_statistics_result: viewers counted per show and kept in "liveChatStats"); a
    viewer_send_message is kept and passed to the group. The client's heartbeats are not answered."""
    with LOCK:
        entry = next((t for t in STATE.get("liveChatTokens", {}).values() if t["token"] == token), None)
    if entry is None:
        return handler._send(403, {"code": 403, "msg": "token unknown"})
    accept = base64.b64encode(hashlib.sha1((handler.headers.get("Sec-WebSocket-Key", "") +
                                            "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode()
    handler.protocol_version = "HTTP/1.1"
    handler.send_response(101)
    handler.send_header("Upgrade", "websocket")
    handler.send_header("Connection", "Upgrade")
    handler.send_header("Sec-WebSocket-Accept", accept)
    handler.end_headers()
    handler.wfile.flush()
    handler.ws_lock = threading.Lock()
    handler.close_connection = True
    live_id = entry["liveId"]
    aid = uuid.uuid4().hex[:16]
    try:
        while True:
            frame = ws_read(handler)
            if frame is None or frame[0] == 8:
                break
            if frame[0] != 1:
                continue
            try:
                msg = json.loads(frame[1].decode("utf-8"))
            except ValueError:
                continue
            body = msg.get("body") if isinstance(msg.get("body"), dict) else {}
            sender = {"pin": (msg.get("from") or {}).get("pin", ""), "app": "live"}
            if msg.get("type") == "auth":
                ws_send(handler, {"type": "auth_result", "aid": aid, "from": sender, "body": {"code": 0}})
            elif msg.get("type") == "chat_group_message" and body.get("type") == "join_live_broadcast":
                LIVE_CHAT_GROUPS.setdefault(live_id, set()).add(handler)
                with LOCK:
                    stats = STATE.setdefault("liveChatStats", {}).setdefault(
                        live_id, {"message_num": 0, "total_viwer": 0, "thumbs_up_num": 0, "max_viewer": 0})
                    stats["total_viwer"] += 1
                    current = len(LIVE_CHAT_GROUPS[live_id])
                    stats["max_viewer"] = max(stats["max_viewer"], current)
                    counts = dict(stats, current_viewer=current, cart_num=0)
                    save_state()
                nick = body.get("nickName") or entry["nickName"]
                live_chat_broadcast(live_id, {"type": "chat_group_message", "from": sender, "body": {
                    "type": "join_live_broadcast_summary", "nickName": nick, "content": nick + " 进入直播间"}})
                live_chat_broadcast(live_id, {"type": "get_statistics_result", "from": sender,
                                              "body": {k: str(v) for k, v in counts.items()}})
            elif msg.get("type") == "chat_group_message" and body.get("type") == "viewer_send_message":
                with LOCK:
                    stats = STATE.setdefault("liveChatStats", {}).setdefault(live_id, {})
                    stats["message_num"] = stats.get("message_num", 0) + 1
                    STATE.setdefault("liveChatMessages", {}).setdefault(live_id, []).append(
                        {"nickName": body.get("nickName", ""), "content": body.get("content", "")})
                    save_state()
                live_chat_broadcast(live_id, {"type": "chat_group_message", "from": sender, "body": {
                    "type": "viewer_send_message", "nickName": body.get("nickName", ""),
                    "content": body.get("content", "")}})
    except OSError:
        pass
    finally:
        LIVE_CHAT_GROUPS.get(live_id, set()).discard(handler)


def answer_tcp_sno_detail(a2, body):
    """A service number's card (cmd 100009, the A2 in JMTransfer.token 9): MqServiceDetail {servicenoId 1} ->
    MqServiceDetailResp {code 1, desc 2, serviceno 3: {servicenoId 1, servicenoName 2, servicenoDesc 3,
    servicenoHeader 4, followed 5 (1 when this account follows it), funs 6 (its followers here added),
    articlcount 7, mttIdentitySign 8: {identitySign 2, showIdentity 3}}}; an unknown number or A2 is refused
    (code 2)."""
    sno_id = parse_message(body).get(1, 0)
    with LOCK:
        acc = tcp_account(a2)
        cards, follows = mtt_servicenos()
        card = cards.get(str(sno_id))
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        if card is None:
            return build_message({1: 2, 2: "服务号不存在"})
        pins = follows.get(str(sno_id), [])
        save_state()
        return build_message({1: 1, 3: build_message({
            1: sno_id, 2: card["name"], 3: card["desc"], 4: card["header"], 5: 1 if acc["pin"] in pins else 0,
            6: card["funs"] + len(pins), 7: card["articles"],
            8: build_message({2: card["identity"], 3: 1 if card["identity"] else 0})})})


def answer_tcp_sno_menus(body):
    """A service number's content menus, its home's tabs (cmd 100016): MqServiceMenuReq {servicenoId 1} ->
    ResourceMenuResp {code 1, desc 2, resourceMenu 3: {menuId 1, menuName 2}}, from the state file's
    "mttSnoMenus" (id -> menus; 文章 61 and 直播 62 made up on a number's first ask); each tab asks its menu's
    resources of that number (cmd 100010); an unknown number is refused (code 2)."""
    sno_id = parse_message(body).get(1, 0)
    with LOCK:
        cards, _ = mtt_servicenos()
        if str(sno_id) not in cards:
            return build_message({1: 2, 2: "服务号不存在"})
        menus = STATE.setdefault("mttSnoMenus", {}).setdefault(
            str(sno_id), [{"menuId": 61, "menuName": "文章"}, {"menuId": 62, "menuName": "直播"}])
        save_state()
    return build_message({1: 1, 3: [build_message({1: m["menuId"], 2: m["menuName"]}) for m in menus]})


def answer_tcp_sno_follow(a2, body):
    """Follows or unfollows a service number (cmd 100005): ServiceFollowReq {servicenoId 1, action 2: 0 follow,
    1 unfollow} -> ServiceFollowResp {code 1, desc 2}, kept in "mttSnoFollows"; an unknown number, A2 or action
    is refused (code 2)."""
    req = parse_message(body)
    sno_id, action = req.get(1, 0), req.get(2, 0)
    with LOCK:
        acc = tcp_account(a2)
        cards, follows = mtt_servicenos()
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        if str(sno_id) not in cards or action not in (0, 1):
            return build_message({1: 2, 2: "参数错误"})
        pins = follows.setdefault(str(sno_id), [])
        if action == 0 and acc["pin"] not in pins:
            pins.append(acc["pin"])
        elif action == 1 and acc["pin"] in pins:
            pins.remove(acc["pin"])
        save_state()
        return build_message({1: 1})


def answer_tcp_sno_list(a2, body):
    """A page of service numbers (cmd 100004; 我的头条's 关注 tab asks follow type 3, the numbers this account
    follows): ServicenoListReq {followType 1, pageNo 2, pageSize 3} -> ServicenoListResp {code 1, desc 2,
    serviceno 3: Serviceno as cmd 100009 answers it}, from the kept service numbers and their followers
    ("mttServicenos", "mttSnoFollows"; another follow type lists every number); an unknown A2 is refused (code 2)."""
    req = parse_message(body)
    follow_type, no, size = req.get(1, 0), max(1, req.get(2, 1)), max(1, req.get(3, 15))
    with LOCK:
        acc = tcp_account(a2)
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        cards, follows = mtt_servicenos()
        save_state()
        ids = [i for i in sorted(cards, key=int) if follow_type != 3 or acc["pin"] in follows.get(i, [])]
        rows = [build_message({1: int(i), 2: cards[i]["name"], 3: cards[i]["desc"], 4: cards[i]["header"],
                               5: 1 if acc["pin"] in follows.get(i, []) else 0,
                               6: cards[i]["funs"] + len(follows.get(i, [])), 7: cards[i]["articles"],
                               8: build_message({2: cards[i]["identity"], 3: 1 if cards[i]["identity"] else 0})})
                for i in ids[(no - 1) * size:no * size]]
        return build_message({1: 1, 2: "" if ids else "还没有关注的服务号", 3: rows})


def mtt_questions():
    """The content's questions and answers (the state file's "mttQuestions": id -> question with its service
    number, menu, views, same-question count and answers; three made up on first ask)."""
    def q(name, sno, views, same, answers):
        return {"name": name, "sno": sno, "menu": 1, "views": views, "same": same,
                "answers": [{"content": a, "status": 1, "date": "2026年12月01日 10时00分00秒", "thumbs": 3} for a in answers]}
    return STATE.setdefault("mttQuestions", {
        "6001": q("新店如何提升搜索排名？", 9001, 1520, 12, ["完善商品标题与属性，保持动销。"]),
        "6002": q("发货超时会被处罚吗？", 9002, 860, 5, ["超过承诺时效会计入违规，可提前报备。"]),
        "6003": q("怎样报名平台大促？", 9002, 2300, 20, ["在营销中心的活动报名页提交商品。", "注意报名截止时间。"])})


def answer_tcp_questions(cmd, a2, body):
    """The questions and answers (cmd 5100015, the chosen ones: ChosenAnswerReq {pageNo 1, pageSize 2} ->
    ChosenAnswerResp {code 1, desc 2, questions 3: Questions {questionId 1, questionName 2, views 3, respNum 4,
    sameQuestions 5, answers 6: Answers {content 1, status 2, publishDate 3, thumbs 4}}, total 4}; cmd 5100025, a
    service number's: ServiceNoOfQueAndAnswerReq {pageNo 1, pageSize 2, menuId 3, serviceNoId 4} ->
    ServiceNoOfQueAndAnswerResp {code 1, desc 2, serviceNo 3: ServiceNoOfQA {questionId 1, questionName 2,
    answers 3}}), from the kept questions ("mttQuestions") with an answer, newest id first; an unknown A2 is
    refused (code 2)."""
    req = parse_message(body)
    no, size = max(1, req.get(1, 1)), max(1, req.get(2, 10))
    with LOCK:
        if tcp_account(a2) is None:
            return build_message({1: 2, 2: "请先登录"})
        questions = mtt_questions()
        save_state()
        ids = [i for i in sorted(questions, key=int, reverse=True) if questions[i]["answers"]
               and (cmd == 5100015 or (questions[i]["sno"] == req.get(4, 0) and questions[i]["menu"] == req.get(3, 0)))]
        page = ids[(no - 1) * size:no * size]

        def answer(a):
            return build_message({1: a["content"], 2: a["status"], 3: a["date"], 4: a["thumbs"]})
        if cmd == 5100025:
            return build_message({1: 1, 2: "", 3: [build_message({1: int(i), 2: questions[i]["name"],
                                                                 3: answer(questions[i]["answers"][0])}) for i in page]})
        rows = [build_message({1: int(i), 2: questions[i]["name"], 3: questions[i]["views"],
                               4: len(questions[i]["answers"]), 5: questions[i]["same"],
                               6: [answer(a) for a in questions[i]["answers"]]}) for i in page]
        return build_message({1: 1, 2: "", 3: rows, 4: len(ids)})


def mtt_topics():
    """The content's topics (the state file's "mttTopics": id -> topic with its articles; three made up on
    first ask) and who subscribes to each ("mttTopicSubs": id -> pins)."""
    def article(no, title, sno):
        return {"textId": no, "title": title, "servicenoId": sno, "hrefUrl": "http://127.0.0.1:8780/hot/%d" % no,
                "viewCount": 100 + no % 1000, "publishTime": "2026-12-1%d" % (no % 10)}
    return STATE.setdefault("mttTopics", {
        "7001": {"title": "年货节备战", "summary": "报名、备货与物流的经验", "picture": "//127.0.0.1:8780/files/topic7001.png",
                 "subscribers": 320, "articles": [article(7101, "年货节报名的三个要点", 9002),
                                                  article(7102, "备货节奏怎么定", 9001)]},
        "7002": {"title": "店铺装修", "summary": "首页、详情页与活动页的装修", "picture": "//127.0.0.1:8780/files/topic7002.png",
                 "subscribers": 150, "articles": [article(7201, "首页装修的五个小技巧", 9003)]},
        "7003": {"title": "直播带货", "summary": "开播前后要做的事", "picture": "//127.0.0.1:8780/files/topic7003.png",
                 "subscribers": 95, "articles": [article(7301, "第一次开播的准备清单", 9001),
                                                 article(7302, "直播间的互动玩法", 9001),
                                                 article(7303, "直播回放怎么用", 9002)]}}), STATE.setdefault("mttTopicSubs", {})


def mtt_topic_info(tid, topic, pin, subs):
    """A kept topic as TopicInfo {topicId 1, picture 2, subscribeCount 3, resourceCount 4, summary 5, title 6,
    subscribe 7}."""
    pins = subs.get(tid, [])
    return build_message({1: int(tid), 2: topic["picture"], 3: topic["subscribers"] + len(pins),
                          4: len(topic["articles"]), 5: topic["summary"], 6: topic["title"], 7: 1 if pin in pins else 0})


def answer_tcp_topics(cmd, a2, body):
    """The topics over the long connection (FollowTab), from the kept topics and their subscribers (mtt_topics);
    an unknown A2, topic or action is refused (code 2):
    5100033 MySubscribeListReq {type 1, sort 2, pageNo 3} -> MySubscribeListResp {code 1, desc 2, total 3,
    info 4: TopicInfo}: the page (10 a page) of the topics that this account subscribes to, most articles first;
    5100034 TopicDetailReq {topicId 1} -> TopicDetailResp {code 1, desc 2, info 3: TopicInfo};
    5100035 TopicDetailListReq {topicId 1, pageNo 2, pageSize 3} -> TopicDetailListResp {code 1, desc 2,
    resourceListItem 3: {info 1: ServiceNoInfo {servicenoId 1, servicenoName 2, servicenoPic 3, read 4,
    servicenoFollowed 5}, mttResourceBody 2: {resourceType 1 "RICHTEXT", body 2: TextInfo {textId 1, title 2,
    pictures 3, author 4, hrefUrl 5, viewCount 6, commentCount 7, publishTime 8}}}};
    5100031 SubscribeTopicReq {topicId 1, action 2: 1 subscribe, 0 unsubscribe} -> SubscribeTopicResp {code 1,
    desc 2}, kept in "mttTopicSubs"."""
    req = parse_message(body)
    with LOCK:
        acc = tcp_account(a2)
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        topics, subs = mtt_topics()
        cards, follows = mtt_servicenos()
        save_state()
        pin = acc["pin"]
        if cmd == 5100033:
            no = max(1, req.get(3, 1))
            mine = sorted([t for t in topics if pin in subs.get(t, [])], key=lambda t: -len(topics[t]["articles"]))
            return build_message({1: 1, 3: len(mine),
                                  4: [mtt_topic_info(t, topics[t], pin, subs) for t in mine[(no - 1) * 10:no * 10]]})
        tid = str(req.get(1, 0))
        if tid not in topics:
            return build_message({1: 2, 2: "专题不存在"})
        topic = topics[tid]
        if cmd == 5100034:
            return build_message({1: 1, 3: mtt_topic_info(tid, topic, pin, subs)})
        if cmd == 5100035:
            no, size = max(1, req.get(2, 1)), max(1, req.get(3, 15))
            def item(a):
                sno = cards.get(str(a["servicenoId"]), {"name": "", "header": ""})
                text = build_message({1: a["textId"], 2: a["title"], 3: "//127.0.0.1:8780/files/%d.png" % a["textId"],
                                      4: sno["name"], 5: a["hrefUrl"], 6: a["viewCount"], 8: a["publishTime"]})
                return build_message({1: build_message({1: a["servicenoId"], 2: sno["name"], 3: sno["header"],
                                                        5: 1 if pin in follows.get(str(a["servicenoId"]), []) else 0}),
                                      2: build_message({1: "RICHTEXT", 2: text})})
            return build_message({1: 1, 3: [item(a) for a in topic["articles"][(no - 1) * size:no * size]]})
        action = req.get(2, -1)
        if action not in (0, 1):
            return build_message({1: 2, 2: "参数错误"})
        pins = subs.setdefault(tid, [])
        if action == 1 and pin not in pins:
            pins.append(pin)
        elif action == 0 and pin in pins:
            pins.remove(pin)
        save_state()
        return build_message({1: 1})


ANNOUNCE_API = "dsm.mtt.notice."
ANNOUNCE_VERBS = ("ContentSortAlgorithmFacade.getPageListNotice", "MttNewNoticeFacadeImpl.getMenusForOfficalNotice",
                  "MttNewNoticeFacadeImpl.getOfficalServicenoInfo")


def answer_announcements(verb, body):
    """The news page's announcement channel (JmAnnouncementFragment's AnnouncementViewModel), from the kept notices
    ("mttNotices", five made up on first ask), their types ("mttNoticeChannels") and the official service numbers
    (mtt_servicenos, those with an identity):
    getMenusForOfficalNotice -> [{code, name}] the notice types;
    getOfficalServicenoInfo {servicenoInfoOfficalQuery: {pageNo, pageSize}} -> that page of [{servicenoId, servicenoName}];
    getPageListNotice {mttContentSortAlgorithm: {pageNo, pageSize, channelCode "a,b", servicenoIdStr "1,2",
    importantNotices 1 (only the important ones), orderSign 0 (most viewed first; else newest first), pin}} ->
    {total, pageNo, pageSize, result: [{id, title, pictures, servicenoId, servicenoName, servicenoHeader,
    isServicenoFollowed (the pin follows the number), viewCount, commentCount, praiseCount, hrefUrl, channelName}]}."""
    body = body if isinstance(body, dict) else {}
    channels = STATE.setdefault("mttNoticeChannels", [{"code": "platform", "name": "平台公告"},
                                                      {"code": "rule", "name": "规则变更"},
                                                      {"code": "activity", "name": "活动报名"}])
    cards, follows = mtt_servicenos()
    if verb.endswith("getMenusForOfficalNotice"):
        return channels
    if verb.endswith("getOfficalServicenoInfo"):
        q = body.get("servicenoInfoOfficalQuery") or {}
        no, size = max(1, int(q.get("pageNo") or 1)), max(1, int(q.get("pageSize") or 50))
        official = [{"servicenoId": sno, "servicenoName": c["name"]} for sno, c in cards.items() if c.get("identity")]
        return official[(no - 1) * size:no * size]
    notices = STATE.setdefault("mttNotices", [
        {"id": str(6100 + i), "title": t, "channelCode": c, "servicenoId": sno, "important": imp, "viewCount": v,
         "commentCount": cm, "publishTime": "2026-12-%02d 10:00:00" % (10 + i),
         "hrefUrl": "http://127.0.0.1:8780/notice/%d" % (6100 + i), "pictures": "//127.0.0.1:8780/files/notice%d.png" % i}
        for i, (t, c, sno, imp, v, cm) in enumerate([
            ("关于春节期间物流安排的通知", "platform", "9002", 1, 5200, 36),
            ("店铺评分规则更新说明", "rule", "9002", 1, 3100, 12),
            ("年货节招商报名开启", "activity", "9001", 0, 8800, 54),
            ("直播间违规行为处理细则", "rule", "9001", 0, 1500, 0),
            ("新商家扶持计划第二期", "activity", "9002", 0, 2600, 8)], 1)])
    q = body.get("mttContentSortAlgorithm") or {}
    codes = [c for c in str(q.get("channelCode") or "").split(",") if c]
    snos = [s for s in str(q.get("servicenoIdStr") or "").split(",") if s]
    rows = [n for n in notices if (not codes or n["channelCode"] in codes) and (not snos or n["servicenoId"] in snos)
            and (q.get("importantNotices") != 1 or n["important"])]
    if q.get("orderSign") == 0:
        rows.sort(key=lambda n: -n["viewCount"])
    else:
        rows.sort(key=lambda n: n["publishTime"], reverse=True)
    no, size = max(1, int(q.get("pageNo") or 1)), max(1, int(q.get("pageSize") or 20))
    pin = str(q.get("pin") or "")
    names = {c["code"]: c["name"] for c in channels}
    page = [{"id": n["id"], "title": n["title"], "pictures": n["pictures"], "servicenoId": n["servicenoId"],
             "servicenoName": cards.get(n["servicenoId"], {}).get("name", ""),
             "servicenoHeader": cards.get(n["servicenoId"], {}).get("header", ""),
             "isServicenoFollowed": bool(pin) and pin in follows.get(n["servicenoId"], []),
             "viewCount": str(n["viewCount"]), "commentCount": str(n["commentCount"]), "praiseCount": "0",
             "hrefUrl": n["hrefUrl"], "channelName": names.get(n["channelCode"], "")}
            for n in rows[(no - 1) * size:no * size]]
    return {"total": str(len(rows)), "pageNo": no, "pageSize": size, "result": page}


def answer_tcp_subscriptions(cmd, a2, body):
    """The news page's subscription tab over the long connection (FollowTab), from the service numbers that this
    account follows ("mttSnoFollows"; an account asked for the first time starts following 9001 and 9002, kept in
    "mttSubStarted") and the topics' articles (mtt_topics) of those numbers; an unknown A2 is refused (code 2):
    5100030 (no body) -> SubscribeServiceListResp {code 1, desc 2, type 3, info 4: ServiceNoInfo {servicenoId 1,
    servicenoName 2, servicenoPic 3, read 4 (true while the number has an article that this account has not been
    shown), servicenoFollowed 5}};
    5100032 SubscribeListReq {pageNo 1, pageSize 2} -> SubscribeListResp {code 1, desc 2, subscribeListItem 3: {info 1:
    ServiceNoInfo, topicInfo 2: TopicInfo, isShowTopic 3, mttResourceBody 4: {resourceType 1 "RICHTEXT", body 2:
    TextInfo}}}: the page of those articles, newest first; the articles shown are kept as seen ("mttSubSeen");
    5100029 (no body) -> readMarkResp {code 1, desc 2, idMark 3}: whether a followed number's article is unseen."""
    req = parse_message(body)
    with LOCK:
        acc = tcp_account(a2)
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        pin = acc["pin"]
        cards, follows = mtt_servicenos()
        topics, subs = mtt_topics()
        started = STATE.setdefault("mttSubStarted", [])
        if pin not in started:
            started.append(pin)
            for sno in ("9001", "9002"):
                if pin not in follows.setdefault(sno, []):
                    follows[sno].append(pin)
        mine = [sno for sno in cards if pin in follows.get(sno, [])]
        seen = STATE.setdefault("mttSubSeen", {}).setdefault(pin, [])
        articles = sorted([(a, tid) for tid, t in topics.items() for a in t["articles"]
                           if str(a["servicenoId"]) in mine], key=lambda at: -at[0]["textId"])
        unread = lambda sno: any(a["textId"] not in seen for a, _ in articles if str(a["servicenoId"]) == sno)
        def sno_info(sno):
            card = cards[sno]
            return build_message({1: int(sno), 2: card["name"], 3: card["header"], 4: 1 if unread(sno) else 0, 5: 1,
                                  6: build_message({1: 1, 3: card.get("identity", ""),
                                                    4: 0 if card.get("identity") else 1})})
        if cmd == 5100030:
            save_state()
            return build_message({1: 1, 4: [sno_info(sno) for sno in mine]})
        if cmd == 5100029:
            save_state()
            return build_message({1: 1, 3: 1 if any(unread(sno) for sno in mine) else 0})
        no, size = max(1, req.get(1, 1)), max(1, req.get(2, 15))
        page = articles[(no - 1) * size:no * size]
        items = []
        for a, tid in page:
            sno = str(a["servicenoId"])
            text = build_message({1: a["textId"], 2: a["title"], 3: "//127.0.0.1:8780/files/%d.png" % a["textId"],
                                  4: cards[sno]["name"], 5: a["hrefUrl"], 6: a["viewCount"], 8: a["publishTime"]})
            items.append(build_message({1: sno_info(sno), 2: mtt_topic_info(tid, topics[tid], pin, subs), 3: 1,
                                        4: build_message({1: "RICHTEXT", 2: text})}))
        seen.extend(a["textId"] for a, _ in page if a["textId"] not in seen)
        save_state()
        return build_message({1: 1, 3: items})


def repeated_messages(data, number):
    """The raw values of a repeated message field (parse_message keeps only the last)."""
    out, pos = [], 0
    def take(n):
        nonlocal pos
        chunk = data[pos:pos + n]
        pos += n
        return chunk
    while pos < len(data):
        key = read_varint(take)
        if key is None:
            break
        if key & 7 == 0:
            read_varint(take)
        elif key & 7 == 2:
            value = take(read_varint(take))
            if key >> 3 == number:
                out.append(value)
        elif key & 7 == 1:
            take(8)
        elif key & 7 == 5:
            take(4)
        else:
            break
    return out


def mtt_channels():
    """The news channels (the state file's "mttChannels": id -> {text, type, fixed}; eight made up on first ask;
    热点 is the hot list's channel 5010) and each account's own channels in its order ("mttMyChannels": pin -> ids;
    the first five until set)."""
    return STATE.setdefault("mttChannels", {
        "1": {"text": "推荐", "type": 1, "fixed": 1}, "2": {"text": "关注", "type": 2, "fixed": 1},
        "5010": {"text": "热点", "type": 3, "fixed": 0}, "4": {"text": "直播", "type": 4, "fixed": 0},
        "5": {"text": "问答", "type": 5, "fixed": 0}, "6": {"text": "公告", "type": 6, "fixed": 0},
        "7": {"text": "学习", "type": 7, "fixed": 0}, "8": {"text": "视频", "type": 8, "fixed": 0}}), \
        STATE.setdefault("mttMyChannels", {})


def answer_tcp_channels(cmd, a2, body):
    """The news channels over the long connection (MttNavNew), from the kept channels (mtt_channels); an unknown
    A2, type or channel is refused (code 2):
    100034 NavReq {type 1: 0 my channels, 1 the others} -> NavResp {code 1, desc 2, mttMenu 3: NavNew {id 1,
    type 2, text 3, fixed 4, directType 5 (0), activated 11 (1)}}: my channels in my order, or every channel not among them;
    100035 EditNavReq {mttMenu 1: NavNew} -> EditNavResp {code 1, desc 2}: keeps the ids in their order as the
    account's channels; a list without a fixed channel, or with an unknown or repeated one, is refused."""
    with LOCK:
        acc = tcp_account(a2)
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        channels, mine = mtt_channels()
        own = mine.get(acc["pin"]) or list(channels)[:5]
        nav = lambda i: build_message({1: int(i), 2: channels[i]["type"], 3: channels[i]["text"], 4: channels[i]["fixed"],
                                       5: 0, 11: 1})
        if cmd == 100034:
            kind = parse_message(body).get(1, 0)
            if kind not in (0, 1):
                return build_message({1: 2, 2: "参数错误"})
            ids = own if kind == 0 else [i for i in channels if i not in own]
            return build_message({1: 1, 3: [nav(i) for i in ids if i in channels]})
        ids = [str(parse_message(m).get(1, 0)) for m in repeated_messages(body, 1)]
        if not ids or len(set(ids)) != len(ids) or any(i not in channels for i in ids):
            return build_message({1: 2, 2: "频道不存在"})
        if any(c["fixed"] and i not in ids for i, c in channels.items()):
            return build_message({1: 2, 2: "固定频道不能移除"})
        mine[acc["pin"]] = ids
        save_state()
        return build_message({1: 1, 2: "保存成功"})


def mtt_videos():
    """The content's videos (the state file's "mttVideos": vid -> video; three made up on first ask), who
    collected each ("mttVideoCollects": vid -> pins), their comments ("mttVideoComments": vid -> comments, each
    {id, parentId (0 for a comment, else the comment it answers), content, pin, name, profile, respondentPin,
    respondentName, created (ms), likers}) and the last comment id given out ("mttCommentSeq")."""
    videos = STATE.setdefault("mttVideos", {
        "8001": {"title": "直播回放：开播前的准备", "servicenoId": 9001, "videoType": "PURE", "duration": 754,
                 "digest": "开播前要准备的设备、话术与货品", "playUrl": "http://127.0.0.1:8780/files/video8001.mp4",
                 "picture": "//127.0.0.1:8780/files/video8001.png", "viewCount": 1320, "publishTime": "2026-12-12",
                 "collectionId": 7003, "collectionTitle": "直播带货"},
        "8002": {"title": "三分钟看懂年货节规则", "servicenoId": 9002, "videoType": "PURE", "duration": 185,
                 "digest": "报名时间、门槛与结算", "playUrl": "http://127.0.0.1:8780/files/video8002.mp4",
                 "picture": "//127.0.0.1:8780/files/video8002.png", "viewCount": 5100, "publishTime": "2026-12-09",
                 "collectionId": 0, "collectionTitle": ""},
        "8003": {"title": "首页装修实操", "servicenoId": 9003, "videoType": "PURE", "duration": 402,
                 "digest": "从模板到上线", "playUrl": "http://127.0.0.1:8780/files/video8003.mp4",
                 "picture": "//127.0.0.1:8780/files/video8003.png", "viewCount": 640, "publishTime": "2026-12-05",
                 "collectionId": 0, "collectionTitle": ""}})
    if "mttVideoComments" not in STATE:
        STATE["mttVideoComments"] = {"8001": [
            {"id": 1, "parentId": 0, "content": "讲得很清楚，收藏了", "pin": "shop_b", "name": "shop_b", "profile": "",
             "respondentPin": "", "respondentName": "", "created": 1765500000000, "likers": ["shop_c"]},
            {"id": 2, "parentId": 1, "content": "谢谢支持", "pin": "teacher_li", "name": "运营课堂", "profile": "",
             "respondentPin": "shop_b", "respondentName": "shop_b", "created": 1765503600000, "likers": [], "author": True}]}
        STATE["mttCommentSeq"] = 2
    return videos, STATE.setdefault("mttVideoCollects", {}), STATE["mttVideoComments"]


def mtt_video_resource(vid, video, pin, collects, comments):
    """A kept video as MttResources.Resource {sourceId 1, sourceType 2 "RICHVIDEO", title 3, servicenoName 5,
    servicenoId 9, servicenoHeaderUrl 10, publishTime 11, collect 12, pictures 14, richVideo 18: {vid 1,
    videoType 2, playUrl 3, shareAddr 4, digest 5, duration 6, collectionId 8, collectionTitle 9, viewCount 10,
    commentCount 11}}."""
    cards, _ = mtt_servicenos()
    sno = cards.get(str(video["servicenoId"]), {"name": "", "header": ""})
    rich = build_message({1: int(vid), 2: video["videoType"], 3: video["playUrl"],
                          4: "http://127.0.0.1:8780/video/%s" % vid, 5: video["digest"], 6: video["duration"],
                          8: video.get("collectionId", 0), 9: video.get("collectionTitle", ""), 10: video["viewCount"],
                          11: len([c for c in comments.get(vid, []) if c["parentId"] == 0])})
    return build_message({1: int(vid), 2: "RICHVIDEO", 3: video["title"], 5: sno["name"], 9: str(video["servicenoId"]),
                          10: sno["header"], 11: video["publishTime"], 12: 1 if pin in collects.get(vid, []) else 0,
                          14: video["picture"], 18: rich})


def mtt_comment_message(c, pin, replies):
    """A kept comment as MttResourceComment.ResourceComment {commentId 1, content 2, parentId 3, sourceId 4,
    created 7, modified 8, replies 9, thumbs 10, thumbsed 12, respondent 15, responder 16: CommentPerson {name 1,
    isAuthor 2, pin 3, profile 4}, resourceComment 17: its replies}."""
    return build_message({1: c["id"], 2: c["content"], 3: c["parentId"], 4: int(c["vid"]), 5: "RICHVIDEO",
                          7: c["created"], 8: c["created"], 9: len(replies), 10: len(c["likers"]),
                          12: 1 if pin in c["likers"] else 0,
                          15: build_message({1: c["respondentName"], 3: c["respondentPin"]}),
                          16: build_message({1: c["name"], 2: 1 if c.get("author") else 0, 3: c["pin"], 4: c["profile"]}),
                          17: [mtt_comment_message(r, pin, []) for r in replies]})


def answer_tcp_videos(cmd, a2, body):
    """The video detail screen over the long connection, from the kept videos, collections and comments
    (mtt_videos); an unknown A2, video, comment or action, or an empty comment, is refused (code 2):
    100014 ResourceReq {sourceType 1, sourceId 2} -> ResourceResp {code 1, desc 2, resources 3: the video};
    100015 RecommendResourcesReq {sourceId 1, sourceType 2, size 3} -> ResourceResp: the other videos;
    100031 CollectReq {sourceId 1, sourceType 2, action 3: 1 collect, 0 uncollect} -> ResourceResp {code 1};
    100020 ReportDataReq (the time watched) -> ReportDataResp {code 1} (the frame is kept);
    3000051 CommentsListReq {sourceId 1, sourceType 2, pageNo 3, pageSize 4, commentSort 5: 1 newest first, else
    most liked first} -> CommentListResp {code 1, desc 2, resourceComment 3: the comments with their replies};
    3000054 QueryListByParentCommentsReq {parentId 1, sourceId 2, sourceType 3, pageNo 4, pageSize 5} ->
    CommentListResp: the comment with that page of its replies;
    3000052 AddCommentReq {parentId 1 (0: a comment), sourceId 2, sourceType 3, content 4, responderPin 5,
    respondentPin 6} -> AddCommentResp {code 1, desc 2, resultComment 3}: kept as this account's;
    3000053 DeleteCommentReq {commentId 1, sourceType 2, sourceId 3, pin 4} -> DeleteCommentResp {code 1, desc 2}:
    only this account's own comment, with its replies;
    3000055 commentActionReq {pin 1, commentId 2, sourceType 3, servicenoId 4 (the video), actionType 5,
    actionStatus 6} -> commentActionResp {code 1, desc 2}: 1/2 likes the comment, 2/1 takes the like back,
    1/1 and 2/2 change nothing."""
    req = parse_message(body)
    with LOCK:
        acc = tcp_account(a2)
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        pin = acc["pin"]
        videos, collects, comments = mtt_videos()
        save_state()
        if cmd == 100020:
            return build_message({1: 1})
        if cmd == 100014:
            vids = [str(v) for v in repeated_varints(body, 2)]
            if not vids or any(v not in videos for v in vids):
                return build_message({1: 2, 2: "视频不存在"})
            return build_message({1: 1, 3: [mtt_video_resource(v, videos[v], pin, collects, comments) for v in vids]})
        if cmd == 100015:
            vid, size = str(req.get(1, 0)), max(1, req.get(3, 10))
            others = [v for v in sorted(videos, key=int) if v != vid][:size]
            return build_message({1: 1, 3: [mtt_video_resource(v, videos[v], pin, collects, comments) for v in others]})
        if cmd == 100031:
            vid = str(req.get(1, 0))
            if vid not in videos:
                return build_message({1: 2, 2: "视频不存在"})
            pins = collects.setdefault(vid, [])
            if req.get(3, 0) and pin not in pins:
                pins.append(pin)
            elif not req.get(3, 0) and pin in pins:
                pins.remove(pin)
            save_state()
            return build_message({1: 1})
        vid = str(req.get(4 if cmd == 3000055 else 3 if cmd == 3000053 else 2 if cmd in (3000052, 3000054) else 1, 0))
        if vid not in videos:
            return build_message({1: 2, 2: "视频不存在"})
        kept = comments.setdefault(vid, [])
        for c in kept:
            c["vid"] = vid
        def replies_of(cid):
            return sorted([c for c in kept if c["parentId"] == cid], key=lambda c: -c["created"])
        if cmd == 3000051:
            no, size = max(1, req.get(3, 1)), max(1, req.get(4, 15))
            top = [c for c in kept if c["parentId"] == 0]
            top.sort(key=(lambda c: -c["created"]) if req.get(5, 2) == 1 else (lambda c: (-len(c["likers"]), -c["created"])))
            return build_message({1: 1, 3: [mtt_comment_message(c, pin, replies_of(c["id"]))
                                            for c in top[(no - 1) * size:no * size]]})
        if cmd == 3000054:
            parent = next((c for c in kept if c["id"] == req.get(1, 0) and c["parentId"] == 0), None)
            if parent is None:
                return build_message({1: 2, 2: "评论不存在"})
            no, size = max(1, req.get(4, 1)), max(1, req.get(5, 15))
            return build_message({1: 1, 3: mtt_comment_message(parent, pin, replies_of(parent["id"])[(no - 1) * size:no * size])})
        if cmd == 3000052:
            content = req.get(4, b"").decode("utf-8", "replace").strip()
            parent_id = req.get(1, 0)
            parent = next((c for c in kept if c["id"] == parent_id and c["parentId"] == 0), None)
            if not content or (parent_id and parent is None):
                return build_message({1: 2, 2: "评论内容不能为空" if not content else "评论不存在"})
            to_pin = req.get(6, b"").decode("utf-8", "replace") or (parent["pin"] if parent else "")
            to = next((c for c in kept if c["pin"] == to_pin), None)
            STATE["mttCommentSeq"] = STATE.get("mttCommentSeq", 0) + 1
            c = {"id": STATE["mttCommentSeq"], "parentId": parent_id, "content": content, "pin": pin, "name": pin,
                 "profile": "", "respondentPin": to_pin, "respondentName": to["name"] if to else to_pin,
                 "created": int(time.time() * 1000), "likers": [], "vid": vid}
            kept.append(c)
            save_state()
            return build_message({1: 1, 3: mtt_comment_message(c, pin, [])})
        if cmd == 3000053:
            c = next((c for c in kept if c["id"] == req.get(1, 0)), None)
            if c is None or c["pin"] != pin:
                return build_message({1: 2, 2: "只能删除自己的评论"})
            kept[:] = [k for k in kept if k["id"] != c["id"] and k["parentId"] != c["id"]]
            save_state()
            return build_message({1: 1})
        c = next((c for c in kept if c["id"] == req.get(2, 0)), None)
        action = (req.get(5, 0), req.get(6, 0))
        if c is None or action not in ((1, 2), (2, 1), (1, 1), (2, 2)):
            return build_message({1: 2, 2: "参数错误"})
        if action == (1, 2) and pin not in c["likers"]:
            c["likers"].append(pin)
        elif action == (2, 1) and pin in c["likers"]:
            c["likers"].remove(pin)
        save_state()
        return build_message({1: 1})


def repeated_varints(data, number):
    """The values of a repeated varint field (unpacked or packed) of a protobuf message."""
    values, pos = [], 0
    def take(n):
        nonlocal pos
        chunk = data[pos:pos + n]
        pos += n
        return chunk
    while pos < len(data):
        key = read_varint(take)
        if key is None:
            break
        field, wire = key >> 3, key & 7
        if wire == 0:
            v = read_varint(take)
            if field == number:
                values.append(v)
        elif wire == 2:
            chunk = take(read_varint(take))
            if field == number:
                inner = [0]
                def take_inner(n, chunk=chunk, inner=inner):
                    part = chunk[inner[0]:inner[0] + n]
                    inner[0] += n
                    return part
                while inner[0] < len(chunk):
                    values.append(read_varint(take_inner))
        elif wire == 1:
            take(8)
        elif wire == 5:
            take(4)
        else:
            break
    return values


def answer_tcp_sys_messages(cmd, a2, body):
    """A category's messages over the socket, from its kept messages (category_messages), newest first: cmd 23201
    GetSysMessageReq {categoryCode 1, previous 2, msgId 3, page 4, pageSize 5} -> GetSysMessageResp {messageDataName 1
    (the category's name), total 2, sysMessage 3}; cmd 23202 SecondarymessageListReq {categoryCode 1, previous 2,
    msgId 3, page 4, msgType 5, pageSize 6} -> SecondarymessageListResp {total 1, message 2}, the messages of that
    message type. A page is the pageSize messages after msgId (-1: from the newest); a message is a SysMessage
    {msgId 1, title 2, content 3, time 4 (ms), msgtype 5, contenttype 6, api 10, param 11: its link}. An unknown
    A2 gets none."""
    req = parse_message(body)
    code = req.get(1, b"").decode("utf-8", "replace")
    size = req.get(6 if cmd == 23202 else 5, 0) or 15
    with LOCK:
        acc = tcp_account(a2)
        cats = msg_settings_of({"pin": acc["pin"]})["messageCategoryDtoList"] if acc else []
        msgs = category_messages(code) if any(c["categoryNew"] == code for c in cats) else []
        save_state()
    if cmd == 23202 and req.get(5, 0):
        msgs = [m for m in msgs if str(m.get("msgType")) == str(req[5])]
    msg_id = req.get(3, 0)
    after = str(msg_id - (1 << 64) if msg_id >= 1 << 63 else msg_id)
    ids = [str(m["msgId"]) for m in msgs]
    start = ids.index(after) + 1 if after in ids else 0
    rows = [build_message({1: int(m["msgId"]), 2: m.get("title") or "", 3: m.get("content") or "",
                           4: m["time"] if isinstance(m.get("time"), int) else 0, 5: str(m.get("msgType") or ""),
                           6: int(m.get("contentType") or 0), 10: message_link(code, m)["api"],
                           11: message_link(code, m)["param"]})
            for m in msgs[start:start + size]]
    if cmd == 23202:
        return build_message({1: len(msgs), 2: rows})
    name = next((c["name"] for c in cats if c["categoryNew"] == code), "")
    return build_message({1: name, 2: len(msgs), 3: rows})


def answer_tcp_sno_notice(a2, body):
    """The account's service-number notice switch (cmd 3019, the A2 in JMTransfer.token 9):
    ServicenoNoticeDetailReq {noticeDetailSet 1: "1" on, "0" off; unset: only asks} ->
    ServicenoNoticeDetailResp {code 1, desc 2, noticeDetail 3}: the switch kept in the state file's
    "snoNotice" map (pin -> on; on until first set); an unknown A2 or value is refused (code 2)."""
    value = parse_message(body).get(1)
    with LOCK:
        acc = next((a for a in STATE["accounts"].values() if a2 and a.get("a2") == a2), None)
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        switches = STATE.setdefault("snoNotice", {})
        if value is not None:
            if value not in (b"0", b"1"):
                return build_message({1: 2, 2: "参数错误"})
            switches[acc["pin"]] = value == b"1"
            save_state()
        return build_message({1: 1, 3: 1 if switches.get(acc["pin"], True) else 0})


SNO_CHAT_NUMBERS = {"134": "产品建议"}  # the feedback number that the Flutter pages' 产品建议 opens, beside the content's


def answer_tcp_sno_chat(cmd, a2, body):
    """A service number's chat, kept per account and number in the state file's "snoChats" (pin -> id -> messages,
    newest last; each {msgId, time, content, direction: 1 the account's, 3 the number's}; a welcome from the number
    made up on first ask). The numbers are the content's (cmd 100009) and 134 (产品建议).
    3003 ServiceNoMsgListReq {serviceNoCode 1, previous 2, msgId 3 (-1: the newest), page 4, pageSize 5} ->
    ServiceNoMsgListResp {code 1, desc 2, messageData 3: {msgId 1, time 2, content 3, transferDirection 4}, total 4}:
    previous, the page older than msgId; else those newer than msgId; newest first, pageSize at most; total is how
    many the ask matched before the page was cut. The number's content is its message as JSON
    ({form: {serviceno_id, msg_type}, content: {id, time, msg_content: {chatType, textType, msgData}}, ...}), the
    account's {serviceNoId, textType, msgData}.
    3005 ServiceNoSendReq {messageData 1: {msgId 1, time 2, textType 3, content 4, transferDirection 5, targetId 6}}
    -> ServiceNoSendResp {code 1, desc 2, msgId 3}: kept with a new id. An unknown A2 or number, or an empty
    message, is refused (code 2)."""
    req = parse_message(body)
    with LOCK:
        acc = tcp_account(a2)
        if acc is None:
            return build_message({1: 2, 2: "请先登录"})
        if cmd == 3003:
            sno = req.get(1, b"").decode("utf-8", "replace")
        else:
            data = parse_message(req.get(1, b""))
            sno = data.get(6, b"").decode("utf-8", "replace")
        cards, _ = mtt_servicenos()
        name = (cards.get(sno) or {}).get("name") or SNO_CHAT_NUMBERS.get(sno)
        if not name:
            return build_message({1: 2, 2: "服务号不存在"})
        chats = STATE.setdefault("snoChats", {}).setdefault(acc["pin"], {})
        if sno not in chats:
            mid = STATE.get("snoChatSeq", 1000) + 1
            STATE["snoChatSeq"] = mid
            when = time.strftime("%Y-%m-%d %H:%M:%S")
            inner = json.dumps({"chatType": 3, "textType": 1,
                                "msgData": json.dumps(["您好，欢迎来到%s，有问题请直接留言。" % name], ensure_ascii=False)},
                               ensure_ascii=False)
            chats[sno] = [{"msgId": mid, "time": when, "direction": 3, "content": json.dumps({
                "form": json.dumps({"serviceno_id": int(sno), "msg_type": 1}),
                "content": json.dumps({"id": mid, "time": when, "msg_content": inner}, ensure_ascii=False),
                "source": 2, "type": 24}, ensure_ascii=False)}]
            save_state()
        msgs = chats[sno]
        if cmd == 3005:
            content = data.get(4, b"").decode("utf-8", "replace")
            if not content.strip():
                return build_message({1: 2, 2: "消息不能为空"})
            mid = STATE.get("snoChatSeq", 1000) + 1
            STATE["snoChatSeq"] = mid
            msgs.append({"msgId": mid, "time": time.strftime("%Y-%m-%d %H:%M:%S"), "direction": 1,
                         "content": json.dumps({"serviceNoId": int(sno), "textType": data.get(3, 1),
                                                "msgData": content}, ensure_ascii=False)})
            save_state()
            return build_message({1: 1, 3: mid})
        anchor = req.get(3, -1)
        anchor = anchor - (1 << 64) if anchor >= 1 << 63 else anchor
        size = req.get(5, 10) or 10
        if anchor == -1:
            hits = msgs
        elif req.get(2, 0):
            hits = [m for m in msgs if m["msgId"] < anchor]
        else:
            hits = [m for m in msgs if m["msgId"] > anchor]
        page = list(reversed(hits))[:size]
        return build_message({1: 1, 3: [build_message({1: m["msgId"], 2: m["time"], 3: m["content"],
                                                       4: m["direction"]}) for m in page], 4: len(hits)})


SEARCH_KINDS = [  # kind number, shown name, template the hits are shown with
    (1, "应用", 9), (2, "商品", 11), (3, "资讯", 1), (4, "规则", 13)]


def search_data():
    """The search's kept contents (STATE["searchContents"], kind -> hits), hot words (STATE["searchHotWords"]),
    allowances (STATE["searchAllowances"]) and the words searched (STATE["searchHistory"]); made up on first ask."""
    c = STATE.setdefault("searchContents", {
        "1": [{"id": "FW001", "title": "订单助手", "logo": "http://127.0.0.1:8780/files/app1.png", "price": "免费", "users": 1520},
              {"id": "FW002", "title": "订单打印专家", "logo": "http://127.0.0.1:8780/files/app2.png", "price": "30元/月", "users": 86}],
        "2": [{"id": 100023, "title": "冬季加厚保暖外套", "image": "http://127.0.0.1:8780/files/ware1.png", "price": "199.00",
               "online": "2026-11-20", "stock": 35, "status": 1, "statusName": "在售"},
              {"id": 100024, "title": "加厚羊毛围巾", "image": "http://127.0.0.1:8780/files/ware2.png", "price": "59.00",
               "online": "2026-12-01", "stock": 0, "status": 2, "statusName": "已下架"}],
        "3": [{"id": 7001, "title": "年货节订单发货时效说明", "author": "京麦小编", "views": "2310", "comments": "12"},
              {"id": 7002, "title": "如何批量处理售后订单", "author": "运营课堂", "views": "860", "comments": "3"}],
        "4": [{"id": 9001, "title": "订单超时未发货怎么处理", "content": "订单应在承诺时效内发货，超时将计入发货违规。", "author": "2026-12-01"}]})
    words = STATE.setdefault("searchHotWords", [
        {"text": "订单", "config": "hot", "type": 1}, {"text": "发货", "config": "new", "type": 1},
        {"text": "店铺装修", "config": "", "type": 2, "api": "openUrl", "param": '{"url":"http://127.0.0.1:8780/decorate"}'}])
    allowances = STATE.setdefault("searchAllowances", [
        {"id": "A100", "businessId": "B100", "title": "订单运费险补贴", "icon": "http://127.0.0.1:8780/files/allow1.png",
         "des": "每单补贴0.5元", "msg": "限时领取", "state": 0, "claimed": []}])
    return c, words, allowances, STATE.setdefault("searchHistory", [])


def search_link(api, param):
    """The app's openUrl to this server's page (mutual_page) of a search hit (searchResult) or allowance (searchAllowance)."""
    from urllib.parse import urlencode
    return {"api": "openUrl", "param": json.dumps({"url": "http://127.0.0.1:%d/mutual/%s?%s" % (
        HTTP_PORT, api, urlencode({"param": json.dumps(param)}))})}


def search_router(page, param):
    link = search_link(page, param)
    return build_message({1: link["api"], 2: link["param"]})


def search_template(kind, hit):
    """A hit as its kind's template body (NewGlobalSearchBuf: 9 PluginTemplate, 11 FunctionTemplate,
    1 SingleTextTemplate, 13 OfficialAnswerTemplate)."""
    r = search_router("searchResult", {"kind": kind, "id": hit["id"]})
    if kind == 1:
        return build_message({1: hit["id"], 2: hit["title"], 3: hit["logo"], 5: hit["price"], 6: hit["users"], 8: r})
    if kind == 2:
        return build_message({1: hit["id"], 2: hit["title"], 3: hit["status"], 4: hit["statusName"], 5: hit["image"],
                              6: hit["price"], 7: hit["online"], 8: hit["stock"], 9: r})
    if kind == 3:
        return build_message({1: hit["id"], 2: hit["title"], 3: hit["author"], 4: hit["comments"], 5: hit["views"], 6: "0", 7: r})
    return build_message({1: hit["title"], 2: hit["content"], 3: hit["author"], 6: r})


def search_hits(contents, word):
    """Kind -> the hits whose title holds the word (every hit for an empty word)."""
    return {k: [h for h in contents.get(str(k), []) if word in h["title"]] for k, _, _ in SEARCH_KINDS}


SEARCH_HOME_API = "dsm.jmsearch.service.center.UnifiedSearchForDsmProxy."


def answer_search_home(method, body):
    """The search screen's first page over HTTP (dsm.jmsearch.service.center.UnifiedSearchForDsmProxy.*):
    shortcutEntrance -> the kept shortcuts (STATE["searchShortcuts"]: shortcutName, url, routerApi, routerParam);
    wantToSearchWord {"commonSearchQuery": {"pageNo": N}} -> page N (4 a page, from the first again past the end) of
    the words that the searcher may want: the hot words' texts and the hits' titles, {searchWord, iconUrl}."""
    if method == "shortcutEntrance":
        return STATE.setdefault("searchShortcuts", [
            {"shortcutName": "订单管理", "url": "", "routerApi": "openOrderList", "routerParam": "{}"},
            {"shortcutName": "商品管理", "url": "", "routerApi": "openWareList", "routerParam": "{}"}])
    contents, words, _, _ = search_data()
    wants = [w["text"] for w in words] + [h["title"] for k in sorted(contents) for h in contents[k]]
    query = body.get("commonSearchQuery") if isinstance(body, dict) and isinstance(body.get("commonSearchQuery"), dict) else {}
    pages = max(1, (len(wants) + 3) // 4)
    page = (max(1, int(query.get("pageNo") or 1)) - 1) % pages
    return [{"searchWord": w, "iconUrl": ""} for w in wants[page * 4:page * 4 + 4]]


AI_SEARCH_PRE_API = "dsm.ai.search.original.findHisAndHot"
AI_SEARCH_SUG_API = "dsm.jmpc.service.center.UnifiedSearchForDsmProxy.searchThink"
AI_SEARCH_TABS_API = "dsm.jmpc.service.center.UnifiedSearchForDsmProxy.tabInfoApp"


def answer_ai_search(api, body):
    """The AI search over HTTP, from the search's kept data:
    findHisAndHot {"query": {...}} -> its first page: acquiesceWordList (the hot words as hints: promotionWord,
      type 1, routerApi, routerParam), hotWordList (text, type, icon, routerApi, param, config), guessSearchList (the
      words that the searcher may want, as in wantToSearchWord, 4 a batch: title, batch), shortcutList (the kept
      shortcuts), tabList (none);
    searchThink {"searchQuery": {"keyWord": W}} -> the words searched before and the hits' titles that hold W (none
      for an empty W);
    tabInfoApp {"commonSearchQuery": {"belongType"}} -> the result page's tabs: AI搜索 (tab 0) and a tab for each kind of
      the search's kept contents (tabId, tabName, subLabelInfoList: none)."""
    contents, words, _, history = search_data()
    shortcuts = answer_search_home("shortcutEntrance", {})
    titles = [h["title"] for k, _, _ in SEARCH_KINDS for h in contents.get(str(k), [])]
    if api == AI_SEARCH_TABS_API:
        return [{"tabId": 0, "tabName": "AI搜索", "subLabelInfoList": []}] + [
            {"tabId": k, "tabName": name, "subLabelInfoList": []} for k, name, _ in SEARCH_KINDS if contents.get(str(k))]
    if api == AI_SEARCH_SUG_API:
        query = body.get("searchQuery") if isinstance(body, dict) and isinstance(body.get("searchQuery"), dict) else {}
        typed = str(query.get("keyWord") or "").strip()
        return list(dict.fromkeys(t for t in history + titles if typed and typed in t))
    wants = [w["text"] for w in words] + titles
    return {"acquiesceWordList": [{"promotionWord": w["text"], "type": 1, "show": True, "iconUrl": "",
                                   "routerApi": w.get("api", ""), "routerParam": w.get("param", "")} for w in words],
            "hotWordList": [{"text": w["text"], "type": w.get("type", 1), "icon": "", "config": w.get("config", ""),
                             "routerApi": w.get("api", ""), "param": w.get("param", "")} for w in words],
            "guessSearchList": [{"title": t, "iconUrl": "", "batch": i // 4} for i, t in enumerate(wants)],
            "shortcutList": [{"shortcutName": c["shortcutName"], "routerApi": c.get("routerApi"),
                              "routerParam": c.get("routerParam"), "url": c.get("url", "")} for c in shortcuts],
            "tabList": []}


AI_SEARCH_APP_API = "dsm.ai.search.original.getAppinfo"
AI_SEARCH_GLOBAL_API = "dsm.jmpc.service.center.UnifiedSearchService.appGlobalSearchForClient"
AI_SEARCH_GRAY_API = "dsm.shop.home.comm.grayFacade.isGray"
AI_SEARCH_MODULES = {1: "plugin", 2: "sku", 3: "article", 4: "qAa"}  # kind -> the result page's module


def ai_search_module(kind, rows, position):
    """A kind's hits as one module of the AI search's result page (AiSearchTabResp)."""
    router = lambda h: search_link("searchResult", {"kind": kind, "id": h["id"]})
    name = AI_SEARCH_MODULES[kind]
    module = {"tabId": kind, "queryType": name, "moduleName": name, "typeName": name, "positionNum": position,
              "total": len(rows)}
    if kind == 1:
        module["pluginList"] = [{"serviceCode": h["id"], "serviceName": h["title"], "serviceLogo": h["logo"],
                                 "price": h["price"], "userCount": h["users"], "iconList": [], "introduce": h["price"],
                                 "routerMessage": router(h)} for h in rows]
    elif kind == 2:
        module["skuList"] = [{"sourceId": h["id"], "sourceName": h["title"], "imageUrl": h["image"], "jdPrice": h["price"],
                              "stockNum": h["stock"], "sourceStatus": h["status"], "sourceStatusName": h["statusName"],
                              "onlineDate": h["online"] if h["status"] == 1 else "",
                              "offlineDate": h["online"] if h["status"] != 1 else "", "routerMessage": router(h)} for h in rows]
    elif kind == 3:
        module["textImageList"] = [{"sourceId": h["id"], "title": h["title"], "author": h["author"], "pictures": [],
                                    "viewCount": h["views"], "commentCount": h["comments"], "textType": 0,
                                    "routerMessage": router(h)} for h in rows]
    else:
        module["questionAndAnswerList"] = [{"questionId": h["id"], "questionName": h["title"], "content": h["content"],
                                            "publishDate": h["author"], "routerMessage": router(h)} for h in rows]
    return module


def answer_ai_search_results(api, body):
    """The AI search's result tabs over HTTP, from the search's kept contents:
    getAppinfo {"query": {"keyWord": W, "label": 0}} -> the AI tab's modules: the AI answer (moduleName AI, position 0;
      the answer itself streams from /api/chat/aiSearchConv) and, for each kind with hits of W, its module (plugin,
      sku, article, qAa; positions 1, 2, ...);
    appGlobalSearchForClient {"query": {"keywords": W, "label": K, "page": P, "pageSize": N}} -> kind K's module with
      page P of its hits of W (none past the end); the word is kept in the searched words;
    isGray {"request": {"bizRequest": B}} -> whether feature B is switched on (STATE["grayFeatures"], off unless kept)."""
    if api == AI_SEARCH_GRAY_API:
        request = body.get("request") if isinstance(body, dict) and isinstance(body.get("request"), dict) else {}
        return bool(STATE.setdefault("grayFeatures", {}).get(str(request.get("bizRequest") or "")))
    query = body.get("query") if isinstance(body, dict) and isinstance(body.get("query"), dict) else {}
    contents, _, _, history = search_data()
    if api == AI_SEARCH_APP_API:
        word = str(query.get("keyWord") or "").strip()
        hits = search_hits(contents, word) if word else {}
        modules = [{"tabId": 0, "queryType": "AI", "moduleName": "AI", "typeName": "AI", "positionNum": 0}]
        for k, _, _ in SEARCH_KINDS:
            if hits.get(k):
                modules.append(ai_search_module(k, hits[k], len(modules)))
        return modules
    word = str(query.get("keywords") or "").strip()
    kind = int(query.get("label") or 0)
    page, size = max(1, int(query.get("page") or 1)), max(1, int(query.get("pageSize") or 10))
    if word:
        if word in history:
            history.remove(word)
        history.insert(0, word)
    rows = search_hits(contents, word).get(kind, [])[(page - 1) * size:page * size] if word else []
    return [ai_search_module(kind, rows, 0)] if kind in AI_SEARCH_MODULES and rows else []


def ai_search_answer(question):
    """The AI answer to a searched word, written from the kept contents that hold it: each kind's hits by name, a
    rule's content in full; no hits, no answer beyond saying so."""
    contents, _, _, _ = search_data()
    hits = search_hits(contents, question) if question else {}
    found = [(name, hits[k]) for k, name, _ in SEARCH_KINDS if hits.get(k)]
    if not found:
        return "没有找到与「%s」相关的内容。" % question
    lines = ["「%s」相关的内容共 %d 条：" % (question, sum(len(rows) for _, rows in found))]
    for name, rows in found:
        lines.append("")
        lines.append("**%s**" % name)
        for h in rows:
            lines.append("- %s%s" % (h["title"], "：" + h["content"] if h.get("content") else ""))
    return "\n".join(lines)


def answer_ai_conversation(path, body):
    """The AI search's answer service (AIFlowRequestManager, at the jm.api.host):
    POST /api/generate/id {pid, roleId, ...} -> {"success": true, "data": a new conversation id}, kept
      (STATE["aiConversations"]: id -> the questions asked in it);
    POST /api/chat/aiSearchConv {convId, question, ...} -> the answer as server-sent events, chunks of
      {"success": true, "data": {"chunkData", "dialogState": 1}}, the stream closing after the last; the question is
      kept under its conversation; an unknown conversation gets one event with success false."""
    convs = STATE.setdefault("aiConversations", {})
    if path == "/api/generate/id":
        conv = uuid.uuid4().hex
        convs[conv] = []
        return {"success": True, "code": 0, "data": conv}
    conv, question = str(body.get("convId") or ""), str(body.get("question") or "").strip()
    if conv not in convs:
        return [{"success": False, "code": 404, "message": "unknown conversation"}]
    convs[conv].append(question)
    text = ai_search_answer(question)
    events = [{"success": True, "code": 0, "data": {"chunkData": text[i:i + 16], "dialogState": 1}}
              for i in range(0, len(text), 16)]
    return events


def answer_tcp_search(cmd, body):
    """The search over the socket:
    5100001 GetSearchThinkReq {keywords 1} -> GetSearchThinkRsp {code 1, desc 2, keyword 3: {keywords 1}}: the words
      searched before and the hits' titles that hold what was typed (code 2 for nothing typed);
    5100002/5100006 -> GetNewHotWordSearchRsp {code 1, item 3: NewHotWordSearch {text 1, config 2, type 3, wordType 4,
      router 5: {api 1, param 2}}}: the kept hot words;
    5100005 GetTabReq {keyWord 1, searchType 2} -> GetTabResp {code 1, desc 2, tabInfo 3: {tabId 1, tabWord 2}}: 综合
      (tab 0) and each kind that has hits of the word (code 2 for an empty word);
    5100007 GlobalSearchReq {label 1, keywords 2, page 3, pageSize 4, ...} -> GlobalSearchResp {code 1, desc 2, infos 3:
      GlobalSearchInfo {typeInfo 1: {type 1, typeName 2}, template 2: {templateId 1, body 2}}}: for label 0 the first
      pageSize hits of each kind, else that page of the kind's hits; the word is kept in the searched words;
    5100008 the same as 5100007 for label 0 with no word;
    5100041 MatchAllowancesReq {keyWord 1} -> MatchAllowancesResp {code 1, allowancesDataList 3: {allowancesId 1,
      businessId 2, title 3, icon 4, des 5, msg 6, stateStr 7, stateCode 8, router 9}}: the allowances whose title holds it;
    5100042 AllowancesStateReq {allowancesId 1, businessId 2} -> AllowancesStateResp {code 1, desc 2, allowancesState 3,
      allowancesDesc 4, canOrder 5, toast 6, router 7}: the result page's 去领取 asks it, so it claims an allowance not
      claimed yet and answers state 3 已领取 (code 2 for an unknown allowance);
    5100043 GetAllowancesReq {allowancesId 1, businessId 2} claims it for the account (code 2 when unknown)."""
    req = parse_message(body)
    text = lambda n: req.get(n, b"").decode("utf-8", "replace") if isinstance(req.get(n, b""), bytes) else ""
    with LOCK:
        contents, words, allowances, history = search_data()
        save_state()
        if cmd == 5100001:
            typed = text(1).strip()
            if not typed:
                return build_message({1: 2, 2: "请输入搜索词"})
            titles = history + [h["title"] for k, _, _ in SEARCH_KINDS for h in contents.get(str(k), [])]
            found = list(dict.fromkeys(t for t in titles if typed in t))
            return build_message({1: 1, 3: [build_message({1: t}) for t in found]})
        if cmd in (5100002, 5100006):
            return build_message({1: 1, 3: [build_message({1: w["text"], 2: w.get("config", ""), 3: w.get("type", 1),
                                                           4: w.get("wordType", 0),
                                                           5: build_message({1: w.get("api", ""), 2: w.get("param", "")})})
                                            for w in words]})
        if cmd == 5100005:
            word = text(1).strip()
            if not word:
                return build_message({1: 2, 2: "请输入搜索词"})
            hits = search_hits(contents, word)
            tabs = [build_message({1: 0, 2: "综合"})] + [build_message({1: k, 2: name}) for k, name, _ in SEARCH_KINDS if hits[k]]
            return build_message({1: 1, 3: tabs})
        if cmd in (5100007, 5100008):
            word = text(2).strip() if cmd == 5100007 else ""
            label = req.get(1, 0) if cmd == 5100007 else 0
            page, size = max(1, req.get(3, 1) or 1), max(1, req.get(4, 10) or 10)
            if word:
                if word in history:
                    history.remove(word)
                history.insert(0, word)
                save_state()
            hits = search_hits(contents, word)
            infos = []
            for k, name, template in SEARCH_KINDS:
                if label and k != label:
                    continue
                rows = hits[k][:size] if not label else hits[k][(page - 1) * size:page * size]
                if rows:
                    infos.append(build_message({1: build_message({1: k, 2: name}), 2: [
                        build_message({1: template, 2: search_template(k, h)}) for h in rows]}))
            return build_message({1: 1, 3: infos})
        if cmd == 5100041:
            word = text(1).strip()
            rows = [a for a in allowances if word and word in a["title"]]
            return build_message({1: 1, 3: [build_message({1: a["id"], 2: a["businessId"], 3: a["title"], 4: a["icon"],
                                                           5: a["des"], 6: a["msg"],
                                                           7: "已领取" if a["claimed"] else "去领取",
                                                           8: 3 if a["claimed"] else 0,
                                                           9: search_router("searchAllowance", {"id": a["id"]})})
                                            for a in rows]})
        a = next((a for a in allowances if a["id"] == text(1)), None)
        if a is None:
            return build_message({1: 2, 2: "权益不存在"})
        if not a["claimed"]:  # both claim: the result page's 去领取 asks for the state (5100042)
            a["claimed"].append(text(2) or a["businessId"])
            save_state()
        if cmd == 5100043:
            return build_message({1: 1, 2: "领取成功"})
        return build_message({1: 1, 3: 3, 4: "已领取", 5: 1, 6: "领取成功",
                              7: search_router("searchAllowance", {"id": a["id"]})})


class Tcp(socketserver.BaseRequestHandler):
    def handle(self):
        sock = self.request
        read = lambda n: recv_exact(sock, n) or b""
        while True:
            length = read_varint(read)
            payload = None if length is None else recv_exact(sock, length)
            if payload is None:
                with LOCK:  # the app ended the connection (its logout): kept as a frame of its own
                    STATE["frames"].append({"t": int(time.time() * 1000), "closed": True})
                    save_state()
                return
            msg = parse_message(payload)
            cmd, seq, fmt = msg.get(3, 0), msg.get(4, 0), msg.get(5, 0)
            with LOCK:
                STATE["frames"].append({"t": int(time.time() * 1000), "cmd": cmd, "seq": seq, "format": fmt,
                                        "body": base64.b64encode(msg.get(20, b"")).decode()})
                save_state()
            if fmt != 1:
                continue  # answers and receipts are kept, not answered
            if cmd == 30000:
                body = answer_tcp_login(msg.get(9, b"").decode("utf-8", "replace"), msg)
            elif cmd in (5100, 5101, 5102):
                body = answer_tcp_qr(cmd, frame_body(msg))
            elif cmd in (3000058, 3000060):
                body = answer_tcp_todo(cmd, msg.get(20, b""))
            elif cmd in (3000096, 3000062, 3000090, 3000032, 3000030, 3000098):
                body = answer_tcp_floors(cmd)
            elif cmd in (3000057, 3001001, 3001002, 3001003, 3001004, 3001005, 5000004):
                body = answer_tcp_scene(cmd, msg.get(20, b""))
            elif cmd in (18001, 18004):
                body = answer_tcp_popup(cmd)
            elif cmd == 100001:
                body = answer_tcp_maiquan(msg.get(20, b""))
            elif cmd == 100010:
                body = answer_tcp_mtt_resources(msg.get(20, b""))
            elif cmd == 100033:
                body = answer_tcp_mtt_templates(msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd == 100011:
                body = answer_tcp_mtt_live_detail(msg.get(20, b""))
            elif cmd == 3000080:
                body = answer_tcp_live_auth(msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd == 100009:
                body = answer_tcp_sno_detail(msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd == 100016:
                body = answer_tcp_sno_menus(msg.get(20, b""))
            elif cmd == 100005:
                body = answer_tcp_sno_follow(msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd == 100004:
                body = answer_tcp_sno_list(msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd in (5100029, 5100030, 5100032):
                body = answer_tcp_subscriptions(cmd, msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd in (5100031, 5100033, 5100034, 5100035):
                body = answer_tcp_topics(cmd, msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd in (100014, 100015, 100020, 100031, 3000051, 3000052, 3000053, 3000054, 3000055):
                body = answer_tcp_videos(cmd, msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd in (5100015, 5100025):
                body = answer_tcp_questions(cmd, msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd in (100034, 100035):
                body = answer_tcp_channels(cmd, msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd in (3003, 3005):
                body = answer_tcp_sno_chat(cmd, msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd == 3019:
                body = answer_tcp_sno_notice(msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd in (5100001, 5100002, 5100005, 5100006, 5100007, 5100008, 5100041, 5100042, 5100043):
                body = answer_tcp_search(cmd, msg.get(20, b""))
            elif cmd in (23201, 23202):
                body = answer_tcp_sys_messages(cmd, msg.get(9, b"").decode("utf-8", "replace"), msg.get(20, b""))
            elif cmd == 20003:
                body = answer_tcp_im_plugin_default(msg.get(20, b""))
            else:
                body = b""
            # fields 1 to 12 are required: the answer carries the request's own where it has no other
            reply = build_message({**{n: msg.get(n, b"") for n in (1, 2, 7, 8, 9, 10, 12)}, 3: cmd, 4: seq, 5: 2, 6: 0,
                                   11: str(int(time.time() * 1000)), 14: 0, 20: body})
            sock.sendall(varint(len(reply)) + reply)


def recv_exact(sock, n):
    buf = b""
    while len(buf) < n:
        chunk = sock.recv(n - len(buf))
        if not chunk:
            return None
        buf += chunk
    return buf


class TcpServer(socketserver.ThreadingMixIn, socketserver.TCPServer):
    allow_reuse_address = True
    daemon_threads = True


def main():
    global STATE_FILE, FILES_DIR, STATE, HTTP_PORT, MQTT_PORT
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument("--http-port", type=int, default=8780)
    ap.add_argument("--tcp-port", type=int, default=8781)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data"))
    ap.add_argument("--mqtt-port", type=int, help="the MQTT broker (127.0.0.1) that async pays' results are pushed through")
    ap.add_argument("--dd-chat-port", type=int, default=8783, help="the DD chat stand-in (dd_chat_server.py, 127.0.0.1)")
    ap.add_argument("--im-chat-port", type=int, default=8782, help="the IM chat stand-in (im_chat_server.py, 127.0.0.1)")
    args = ap.parse_args()
    DD_CHAT["port"] = args.dd_chat_port
    IM_CHAT["port"] = args.im_chat_port
    os.makedirs(args.data, exist_ok=True)
    STATE_FILE = os.path.join(args.data, "state.json")
    FILES_DIR = os.path.join(args.data, "files")
    os.makedirs(FILES_DIR, exist_ok=True)
    if os.path.exists(STATE_FILE):
        with open(STATE_FILE) as f:
            STATE.update(json.load(f))
    tcp = TcpServer(("127.0.0.1", args.tcp_port), Tcp)
    threading.Thread(target=tcp.serve_forever, daemon=True).start()
    HTTP_PORT = args.http_port
    MQTT_PORT = args.mqtt_port
    http = ThreadingHTTPServer(("127.0.0.1", args.http_port), Http)
    print("http://127.0.0.1:%d/  tcp 127.0.0.1:%d" % (args.http_port, args.tcp_port), flush=True)
    http.serve_forever()


def answer_main_tab(method, body):
    """The older home tab host's data (JMMainTabActivity through AuthorityManager.loadMainData; names of this
    build): its menu (jingdong.jm.main.menu.get: STATE["mainMenu"], e.g. {"fwmarket": true}; none by default,
    the short menu), the home popup advert as the socket answers it (jingdong.jm.ad.popup.get its image,
    jingdong.jm.ad.popup.show whether it shows, its protocol and image; from STATE["popupAd"]), the forum's
    new-content tip (jingdong.jm.forum.tips: code 1 while a kept post is newer than the one the tip last
    told of, then 0) and one service number with its unread count (jingdong.jm.serviceno.get serviceNoId;
    STATE["snoNumbers"], the "me" number 134 made up on first ask). None when the call is another."""
    body = body if isinstance(body, dict) else {}
    if method == "jingdong.jm.main.menu.get":
        return None, {"code": 1, "desc": "", "menuConfig": STATE.get("mainMenu")}
    if method in ("jingdong.jm.ad.popup.get", "jingdong.jm.ad.popup.show"):
        ad = STATE.get("popupAd") or {}
        if not ad.get("purl"):
            return None, {"code": 0, "desc": "no popup"}
        if method.endswith(".get"):
            return None, {"code": 1, "desc": "", "purl": ad["purl"]}
        return None, {"code": 1, "desc": "", "show": bool(ad.get("show")), "protocol": ad.get("protocol", ""),
                      "purl": ad["purl"]}
    if method == "jingdong.jm.forum.tips":
        newest = max([t.get("threadId", 0) for t in (STATE.get("forum") or {}).get("threads", [])] or [0])
        told = STATE.get("mqTipsTold", 0)
        STATE["mqTipsTold"] = newest
        return None, {"code": 1 if newest > told else 0, "desc": ""}
    if method == "jingdong.jm.serviceno.get":
        if "snoNumbers" not in STATE:
            answer_serviceno_imagetext("jingdong.jm.serviceno.list", {})  # the made-up numbers first
        numbers = STATE["snoNumbers"]
        if not any(n["id"] == 134 for n in numbers):
            numbers.append({"id": 134, "serviceNoCode": "sno134", "name": "京麦助手", "desc": "账号与店铺提醒",
                            "unread": 1, "lastTitle": "", "lastTime": "", "sort": 3})
        no = next((n for n in numbers if n["id"] == int(body.get("serviceNoId") or 0)), None)
        if no is None:
            return None, {"code": 0, "desc": "服务号不存在"}
        return None, {"code": 1, "desc": "", "serviceNo": {"servicenoId": no["id"], "unread": no.get("unread", 0)}}
    return None


if __name__ == "__main__":
    main()
