#extension GL_OES_EGL_image_external : require
precision highp float;
varying vec2 textureCoordinate;
uniform samplerExternalOES vTexture;
// Peak brightness (nits) the picture is mapped down from.
uniform float displayMaxLuminance;

// ST 2084 (PQ) signal to linear light, 1.0 = 10000 nits.
vec3 pqToLinear(vec3 e) {
    vec3 p = pow(max(e, 0.0), vec3(1.0 / 78.84375));
    return pow(max(p - 0.8359375, 0.0) / (18.8515625 - 18.6875 * p), vec3(1.0 / 0.1593017578125));
}

void main() {
    vec3 nits = pqToLinear(texture2D(vTexture, textureCoordinate).rgb) * 10000.0;
    // BT.2020 to BT.709 primaries
    vec3 rgb = mat3(1.6605, -0.1246, -0.0182,
                    -0.5876, 1.1329, -0.1006,
                    -0.0728, -0.0083, 1.1187) * nits;
    // Reinhard tone curve with white at the peak brightness, SDR white at 100 nits
    float white = max(displayMaxLuminance, 100.0) / 100.0;
    vec3 x = max(rgb / 100.0, 0.0);
    vec3 mapped = x * (1.0 + x / (white * white)) / (1.0 + x);
    gl_FragColor = vec4(pow(clamp(mapped, 0.0, 1.0), vec3(1.0 / 2.2)), 1.0);
}
