attribute vec4 vPosition;
attribute vec2 vCoord;
varying vec2 textureCoordinate;

// The sticker fills the viewport the drawer sets for it.
void main() {
    gl_Position = vPosition;
    textureCoordinate = vCoord;
}
