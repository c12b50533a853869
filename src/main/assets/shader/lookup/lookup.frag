precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D vTexture;
// 512x512 lookup table: 8x8 tiles of 64x64, blue picks the tile, red and green the cell.
uniform sampler2D maskTexture;
uniform float intensity;

void main() {
    vec4 color = texture2D(vTexture, textureCoordinate);
    float blue = color.b * 63.0;
    vec2 quad1;
    quad1.y = floor(floor(blue) / 8.0);
    quad1.x = floor(blue) - quad1.y * 8.0;
    vec2 quad2;
    quad2.y = floor(ceil(blue) / 8.0);
    quad2.x = ceil(blue) - quad2.y * 8.0;
    vec2 cell = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;
    vec4 color1 = texture2D(maskTexture, quad1 * 0.125 + cell);
    vec4 color2 = texture2D(maskTexture, quad2 * 0.125 + cell);
    vec4 mapped = mix(color1, color2, fract(blue));
    gl_FragColor = mix(color, vec4(mapped.rgb, color.a), intensity);
}
