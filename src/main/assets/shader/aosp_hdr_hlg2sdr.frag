#extension GL_OES_EGL_image_external : require
precision highp float;
varying vec2 textureCoordinate;
uniform samplerExternalOES vTexture;
// Peak brightness (nits) of the HLG display the signal is meant for.
uniform float displayMaxLuminance;

// HLG (BT.2100) signal to scene light, 0..1.
vec3 hlgToLinear(vec3 e) {
    vec3 low = e * e / 3.0;
    vec3 high = (exp((e - 0.55991073) / 0.17883277) + 0.28466892) / 12.0;
    return mix(low, high, step(0.5, e));
}

void main() {
    vec3 scene = hlgToLinear(texture2D(vTexture, textureCoordinate).rgb);
    // HLG system gamma (OOTF) for the display peak, 1.2 at 1000 nits
    float gamma = 1.2 + 0.42 * log(max(displayMaxLuminance, 100.0) / 1000.0) / log(10.0);
    float luma = dot(scene, vec3(0.2627, 0.6780, 0.0593));
    vec3 display = scene * pow(max(luma, 1e-6), gamma - 1.0);
    // BT.2020 to BT.709 primaries
    vec3 rgb = mat3(1.6605, -0.1246, -0.0182,
                    -0.5876, 1.1329, -0.1006,
                    -0.0728, -0.0083, 1.1187) * display;
    vec3 x = max(rgb * displayMaxLuminance / 100.0, 0.0);
    float white = max(displayMaxLuminance, 100.0) / 100.0;
    vec3 mapped = x * (1.0 + x / (white * white)) / (1.0 + x);
    gl_FragColor = vec4(pow(clamp(mapped, 0.0, 1.0), vec3(1.0 / 2.2)), 1.0);
}
