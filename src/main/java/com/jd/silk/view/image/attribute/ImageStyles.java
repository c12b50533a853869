/*
 * An empty BaseViewStyles subtype that ImageProperty.customStyles creates for image elements.
 */
package com.jd.silk.view.image.attribute;

import com.jd.silk.base.attribute.BaseViewStyles;

public class ImageStyles extends BaseViewStyles {

}
