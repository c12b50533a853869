/*
 * Gathers TLV objects into one mutable holder, with a private field for each TLV kind plus a list
 * of user-info entries. Setters store each object as it is and getters return it the same way; no
 * method here decodes, checks or links fields. Every field starts null, so a getter yields null
 * for any TLV that was never set. Objects are kept by reference, so later changes to a stored TLV
 * or list show through the getters.
 */
package jd.fenlevo_sdk.tlvtype;

import java.util.List;

public class LoginTlvHolder {
    /**
     * No method synchronizes on these fields, so writes made on one thread need outside
     * coordination before another thread can reliably see them.
     */
    private EggsSwitchTlv eggsSwitchTlv;
    /**
     * This one field is reached through two getter names and two setter names,
     * getPhoneOrMail/getPhoneOrMailTlv and setPhoneOrMail/setPhoneOrMailTlv, which all read or
     * write it.
     */
    private PhoneOrMailTlv phoneOrMailTlv;
    private AgreeTlv agreeTlv;
    private AntiCrawlerTokenTlv antiCrawlerTokenTlv;
    private ChallengeKeyTlv challengeKeyTlv;
    /**
     * Unlike the other fields this is a List, and it stays null rather than empty until set, so
     * callers must test it for null before iterating.
     */
    private List<UserInfoTlv> userInfoListTlv;
    private SidTlv sidTlv;
    private BombBoxTlv bombBoxTlv;
    private CountryCodeTlv countryCodeTlv;
    private YhdPinTlv yhdPinTlv;
    private SessionIdsTlv sessionIdsTlv;
    /**
     * Key material objects are stored by reference, and the byte arrays inside them are not copied
     * when the holder is set or read.
     */
    private PublicKeyTlv publicKeyTlv;
    private EncryptedKeyTlv encryptedKeyTlv;
    private ValidTimeTlv validTimeTlv;
    private HashedEmailTlv hashedEmailTlv;
    private HashedPinTlv hashedPinTlv;
    private JsonTlv jsonTlv;
    private SessionKeyTlv sessionKeyTlv;
    /**
     * This is stored like any other TLV; setting it does not clear or override the other fields,
     * so an error entry and success entries can be present at once.
     */
    private ErrorTlv errorTlv;
    /**
     * The type name is used as it stands; access goes through getTlv0x4Value and setTlv0x4Value,
     * which are named after the field rather than the type.
     */
    private tlv_0x4 tlv0x4Value;
    private StringValueTlv stringValueTlv;
    /**
     * Its accessors are getTlv0xeValue and setTlv0xeValue, so searching method names for the type
     * name TlvTag14 finds nothing.
     */
    private TlvTag14 tlv0xeValue;
    /**
     * The picture and its key arrive in one object, so replacing this entry swaps both together.
     */
    private EncryptedPicTlv encryptedPicTlv;
    /**
     * This is held apart from pinIdTlv, hashedPinTlv and yhdPinTlv; setting one leaves the others
     * untouched.
     */
    private PinTlv pinTlv;
    private TokenTlv tokenTlv;
    private LimitTimeTlv limitTimeTlv;
    private JumpUrlTlv jumpUrlTlv;
    private PwdExpireTlv pwdExpireTlv;
    /**
     * The whole OAuth token bundle sits in this one entry, and its inner length fields are not
     * checked here.
     */
    private OAuthTokenTlv oauthTokenTlv;
    private RedirectUrlTlv redirectUrlTlv;
    /**
     * The QR key and QR data live in separate entries, so setting one neither sets nor clears the
     * other.
     */
    private QrCodeKeyTlv qrCodeKeyTlv;
    private QrCodeDataTlv qrCodeDataTlv;
    private TipsTlv tipsTlv;
    private PinIdTlv pinIdTlv;
    private ExtraInfoTlv extraInfoTlv;
    private ExtraTextTlv extraTextTlv;
    private SoftFingerTlv softFingerTlv;
    private WarningTipsTlv warningTipsTlv;
    private TypeSizeTlv typeSizeTlv;
    /**
     * This holder field is null until set, even though a CountryNumberListTlv starts with an empty
     * string inside.
     */
    private CountryNumberListTlv countryNumberListTlv;
    private PicUrlTlv picUrlTlv;
    private SignKeyTlv signKeyTlv;
    private SwitchTlv switchTlv;
    private AccountTlv accountTlv;

    /**
     * Each getter returns the stored object itself, not a copy, so mutating the result changes
     * what later callers see.
     */
    public SignKeyTlv getSignKeyTlv() {
        return this.signKeyTlv;
    }

    public EggsSwitchTlv getEggsSwitchTlv() {
        return this.eggsSwitchTlv;
    }

    public AgreeTlv getAgreeTlv() {
        return this.agreeTlv;
    }

    public ChallengeKeyTlv getChallengeKeyTlv() {
        return this.challengeKeyTlv;
    }

    public BombBoxTlv getBombBoxTlv() {
        return this.bombBoxTlv;
    }

    public SessionKeyTlv getSessionKeyTlv() {
        return this.sessionKeyTlv;
    }

    public HashedEmailTlv getHashedEmailTlv() {
        return this.hashedEmailTlv;
    }

    public HashedPinTlv getHashedPinTlv() {
        return this.hashedPinTlv;
    }

    public SessionIdsTlv getSessionIdsTlv() {
        return this.sessionIdsTlv;
    }

    public StringValueTlv getStringValueTlv() {
        return this.stringValueTlv;
    }

    public EncryptedKeyTlv getEncryptedKeyTlv() {
        return this.encryptedKeyTlv;
    }

    public PublicKeyTlv getPublicKeyTlv() {
        return this.publicKeyTlv;
    }

    public ValidTimeTlv getValidTimeTlv() {
        return this.validTimeTlv;
    }

    public TlvTag14 getTlv0xeValue() {
        return this.tlv0xeValue;
    }

    public YhdPinTlv getYhdPinTlv() {
        return this.yhdPinTlv;
    }

    public EncryptedPicTlv getEncryptedPicTlv() {
        return this.encryptedPicTlv;
    }

    public AntiCrawlerTokenTlv getAntiCrawlerTokenTlv() {
        return this.antiCrawlerTokenTlv;
    }

    /**
     * Returns the same List instance that was passed to setUserInfoListTlv, so adding or removing
     * entries through it alters the holder's contents.
     */
    public List<UserInfoTlv> getUserInfoListTlv() {
        return this.userInfoListTlv;
    }

    public PhoneOrMailTlv getPhoneOrMailTlv() {
        return this.phoneOrMailTlv;
    }

    /**
     * Each setter replaces the previous object outright: after repeated calls the last one wins,
     * and passing null clears the entry.
     */
    public void setSignKeyTlv(SignKeyTlv signKeyTlv) {
        this.signKeyTlv = signKeyTlv;
    }

    /**
     * Writes the same field as setPhoneOrMailTlv; either name may be used, and the later call
     * wins.
     */
    public void setPhoneOrMail(PhoneOrMailTlv phoneOrMailTlv) {
        this.phoneOrMailTlv = phoneOrMailTlv;
    }

    public LimitTimeTlv getLimitTimeTlv() {
        return this.limitTimeTlv;
    }

    public JumpUrlTlv getJumpUrlTlv() {
        return this.jumpUrlTlv;
    }

    public AccountTlv getAccountTlv() {
        return this.accountTlv;
    }

    /**
     * Reads the same field as getPhoneOrMailTlv, so both return the identical object.
     */
    public PhoneOrMailTlv getPhoneOrMail() {
        return this.phoneOrMailTlv;
    }

    public PwdExpireTlv getPwdExpireTlv() {
        return this.pwdExpireTlv;
    }

    public OAuthTokenTlv getOauthTokenTlv() {
        return this.oauthTokenTlv;
    }

    public RedirectUrlTlv getRedirectUrlTlv() {
        return this.redirectUrlTlv;
    }

    public TypeSizeTlv getTypeSizeTlv() {
        return this.typeSizeTlv;
    }

    public QrCodeDataTlv getQrCodeDataTlv() {
        return this.qrCodeDataTlv;
    }

    public QrCodeKeyTlv getQrCodeKeyTlv() {
        return this.qrCodeKeyTlv;
    }

    public TipsTlv getTipsTlv() {
        return this.tipsTlv;
    }

    public ExtraInfoTlv getExtraInfoTlv() {
        return this.extraInfoTlv;
    }

    public ExtraTextTlv getExtraTextTlv() {
        return this.extraTextTlv;
    }

    public ErrorTlv getErrorTlv() {
        return this.errorTlv;
    }

    public SidTlv getSidTlv() {
        return this.sidTlv;
    }

    public WarningTipsTlv getWarningTipsTlv() {
        return this.warningTipsTlv;
    }

    public PinIdTlv getPinIdTlv() {
        return this.pinIdTlv;
    }

    public JsonTlv getJsonTlv() {
        return this.jsonTlv;
    }

    public SoftFingerTlv getSoftFingerTlv() {
        return this.softFingerTlv;
    }

    public tlv_0x4 getTlv0x4Value() {
        return this.tlv0x4Value;
    }

    public CountryCodeTlv getCountryCodeTlv() {
        return this.countryCodeTlv;
    }

    public CountryNumberListTlv getCountryNumberListTlv() {
        return this.countryNumberListTlv;
    }

    public PicUrlTlv getPicUrlTlv() {
        return this.picUrlTlv;
    }

    public SwitchTlv getSwitchTlv() {
        return this.switchTlv;
    }

    public void setAntiCrawlerTokenTlv(AntiCrawlerTokenTlv antiCrawlerTokenTlv) {
        this.antiCrawlerTokenTlv = antiCrawlerTokenTlv;
    }

    public TokenTlv getTokenTlv() {
        return this.tokenTlv;
    }

    public void setEggsSwitchTlv(EggsSwitchTlv eggsSwitchTlv) {
        this.eggsSwitchTlv = eggsSwitchTlv;
    }

    public void setChallengeKeyTlv(ChallengeKeyTlv challengeKeyTlv) {
        this.challengeKeyTlv = challengeKeyTlv;
    }

    /**
     * Keeps the caller's list rather than copying it; passing null leaves the holder with no list,
     * and an empty list stays empty.
     */
    public void setUserInfoListTlv(List<UserInfoTlv> list) {
        this.userInfoListTlv = list;
    }

    public void setSidTlv(SidTlv sidTlv) {
        this.sidTlv = sidTlv;
    }

    public void setBombBoxTlv(BombBoxTlv bombBoxTlv) {
        this.bombBoxTlv = bombBoxTlv;
    }

    public void setCountryCodeTlv(CountryCodeTlv countryCodeTlv) {
        this.countryCodeTlv = countryCodeTlv;
    }

    public void setYhdPinTlv(YhdPinTlv yhdPinTlv) {
        this.yhdPinTlv = yhdPinTlv;
    }

    public void setPinIdTlv(PinIdTlv pinIdTlv) {
        this.pinIdTlv = pinIdTlv;
    }

    public void setAccountTlv(AccountTlv accountTlv) {
        this.accountTlv = accountTlv;
    }

    public void setSwitchTlv(SwitchTlv switchTlv) {
        this.switchTlv = switchTlv;
    }

    public void setRedirectUrlTlv(RedirectUrlTlv redirectUrlTlv) {
        this.redirectUrlTlv = redirectUrlTlv;
    }

    public void setOauthTokenTlv(OAuthTokenTlv oAuthTokenTlv) {
        this.oauthTokenTlv = oAuthTokenTlv;
    }

    public void setErrorTlv(ErrorTlv errorTlv) {
        this.errorTlv = errorTlv;
    }

    public void setTlv0x4Value(tlv_0x4 tlv0x4) {
        this.tlv0x4Value = tlv0x4;
    }

    public void setStringValueTlv(StringValueTlv stringValueTlv) {
        this.stringValueTlv = stringValueTlv;
    }

    public void setTlv0xeValue(TlvTag14 tlvTag14) {
        this.tlv0xeValue = tlvTag14;
    }

    public void setEncryptedPicTlv(EncryptedPicTlv encryptedPicTlv) {
        this.encryptedPicTlv = encryptedPicTlv;
    }

    public PinTlv getPinTlv() {
        return this.pinTlv;
    }

    public void setPinTlv(PinTlv pinTlv) {
        this.pinTlv = pinTlv;
    }

    public void setTokenTlv(TokenTlv tokenTlv) {
        this.tokenTlv = tokenTlv;
    }

    public void setLimitTimeTlv(LimitTimeTlv limitTimeTlv) {
        this.limitTimeTlv = limitTimeTlv;
    }

    public void setJumpUrlTlv(JumpUrlTlv jumpUrlTlv) {
        this.jumpUrlTlv = jumpUrlTlv;
    }

    public void setPwdExpireTlv(PwdExpireTlv pwdExpireTlv) {
        this.pwdExpireTlv = pwdExpireTlv;
    }

    public void setQrCodeKeyTlv(QrCodeKeyTlv qrCodeKeyTlv) {
        this.qrCodeKeyTlv = qrCodeKeyTlv;
    }

    public void setQrCodeDataTlv(QrCodeDataTlv qrCodeDataTlv) {
        this.qrCodeDataTlv = qrCodeDataTlv;
    }

    public void setTipsTlv(TipsTlv tipsTlv) {
        this.tipsTlv = tipsTlv;
    }

    public void setExtraInfoTlv(ExtraInfoTlv extraInfoTlv) {
        this.extraInfoTlv = extraInfoTlv;
    }

    public void setExtraTextTlv(ExtraTextTlv extraTextTlv) {
        this.extraTextTlv = extraTextTlv;
    }

    public void setSoftFingerTlv(SoftFingerTlv softFingerTlv) {
        this.softFingerTlv = softFingerTlv;
    }

    public void setWarningTipsTlv(WarningTipsTlv warningTipsTlv) {
        this.warningTipsTlv = warningTipsTlv;
    }

    public void setTypeSizeTlv(TypeSizeTlv typeSizeTlv) {
        this.typeSizeTlv = typeSizeTlv;
    }

    public void setCountryNumberListTlv(CountryNumberListTlv countryNumberListTlv) {
        this.countryNumberListTlv = countryNumberListTlv;
    }

    public void setPicUrlTlv(PicUrlTlv picUrlTlv) {
        this.picUrlTlv = picUrlTlv;
    }

    /**
     * This is the second setter for phoneOrMailTlv, interchangeable with setPhoneOrMail.
     */
    public void setPhoneOrMailTlv(PhoneOrMailTlv phoneOrMailTlv) {
        this.phoneOrMailTlv = phoneOrMailTlv;
    }

    public void setSessionIdsTlv(SessionIdsTlv sessionIdsTlv) {
        this.sessionIdsTlv = sessionIdsTlv;
    }

    public void setPublicKeyTlv(PublicKeyTlv publicKeyTlv) {
        this.publicKeyTlv = publicKeyTlv;
    }

    public void setEncryptedKeyTlv(EncryptedKeyTlv encryptedKeyTlv) {
        this.encryptedKeyTlv = encryptedKeyTlv;
    }

    public void setValidTimeTlv(ValidTimeTlv validTimeTlv) {
        this.validTimeTlv = validTimeTlv;
    }

    public void setHashedEmailTlv(HashedEmailTlv hashedEmailTlv) {
        this.hashedEmailTlv = hashedEmailTlv;
    }

    public void setHashedPinTlv(HashedPinTlv hashedPinTlv) {
        this.hashedPinTlv = hashedPinTlv;
    }

    public void setJsonTlv(JsonTlv jsonTlv) {
        this.jsonTlv = jsonTlv;
    }

    /**
     * Session key, session ids, sid and sign key are distinct entries, and storing one never fills
     * or overwrites the others.
     */
    public void setSessionKeyTlv(SessionKeyTlv sessionKeyTlv) {
        this.sessionKeyTlv = sessionKeyTlv;
    }

    /**
     * Setters may be called in any order, because no field depends on another being set first.
     */
    public void setAgreeTlv(AgreeTlv agreeTlv) {
        this.agreeTlv = agreeTlv;
    }
}
