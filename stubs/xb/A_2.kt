// Stand-in for a shrunk SDK type that yb/A0_2.kt passes through (the request context); no member is called.
package xb

class A_2
