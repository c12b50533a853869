package jd.dd.dependency;

/**
 * The host's account, asked for on demand: the signed-in pin, and the A2 and aid of a pin.
 */
public interface IUserAccountListener {

    String getA2(String myPin);

    String getUserPin();

    String getAid(String myPin);
}
