/*
 * Implements every GL20 call as a no-op or a fixed answer, so libGDX code that builds textures,
 * buffers and shaders can run in headless tests without a GPU. The six calls that create a single
 * object share one counter and hand out 1, 2, 3 and so on, so no two objects get the same handle
 * and none gets 0. Status queries report success: no error, a complete framebuffer, compiled
 * shaders and linked programs. Queries that fill a buffer mostly leave it as the caller passed it.
 */
package com.privotro.xmxxgames;

import com.badlogic.gdx.graphics.GL20;
import java.nio.*;

/** GL20 stand-in for the headless tests: draws nothing; ids count up, shaders compile and link. */
public class GL20Stub implements GL20 {
	/**
	 * Last handle given out, shared by textures, buffers, framebuffers, renderbuffers, shaders and
	 * programs; nothing resets it, so an instance kept across tests keeps counting.
	 */
	private int ids;
	/**
	 * State-setting calls from here on keep no state, so any later query returns the fixed answers
	 * below rather than what was set.
	 */
	public void glActiveTexture(int a) {}
	public void glBindTexture(int a, int b) {}
	public void glBlendFunc(int a, int b) {}
	public void glClear(int a) {}
	public void glClearColor(float a, float b, float c, float d) {}
	public void glClearDepthf(float a) {}
	public void glClearStencil(int a) {}
	public void glColorMask(boolean a, boolean b, boolean c, boolean d) {}
	public void glCompressedTexImage2D(int a, int b, int c, int d, int e, int f, int g, Buffer h) {}
	public void glCompressedTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glCopyTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h) {}
	public void glCopyTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h) {}
	public void glCullFace(int a) {}
	public void glDeleteTextures(int a, IntBuffer b) {}
	public void glDeleteTexture(int a) {}
	public void glDepthFunc(int a) {}
	public void glDepthMask(boolean a) {}
	public void glDepthRangef(float a, float b) {}
	public void glDisable(int a) {}
	public void glDrawArrays(int a, int b, int c) {}
	/**
	 * Draws read none of the vertices or indices passed in, so a test sees no effect of drawing.
	 */
	public void glDrawElements(int a, int b, int c, Buffer d) {}
	public void glEnable(int a) {}
	public void glFinish() {}
	public void glFlush() {}
	public void glFrontFace(int a) {}
	/**
	 * The bulk generator writes no names into the buffer, so callers get whatever the buffer
	 * already held; only the single-object calls use the counter.
	 */
	public void glGenTextures(int a, IntBuffer b) {}
	/**
	 * Pre-increment makes the first handle 1, not 0, which GL reserves for no object.
	 */
	public int glGenTexture() { return ++ids; }
	/**
	 * 0 is GL_NO_ERROR, so error checks always pass.
	 */
	public int glGetError() { return 0; }
	/**
	 * Leaves the buffer untouched: a caller reading a limit such as the maximum texture size gets
	 * the value it stored before the call.
	 */
	public void glGetIntegerv(int a, IntBuffer b) {}
	/**
	 * An empty string for every name, so code that reads the version or extension list finds
	 * nothing in it.
	 */
	public String glGetString(int a) { return ""; }
	public void glHint(int a, int b) {}
	public void glLineWidth(float a) {}
	public void glPixelStorei(int a, int b) {}
	public void glPolygonOffset(float a, float b) {}
	public void glReadPixels(int a, int b, int c, int d, int e, int f, Buffer g) {}
	public void glScissor(int a, int b, int c, int d) {}
	public void glStencilFunc(int a, int b, int c) {}
	public void glStencilMask(int a) {}
	public void glStencilOp(int a, int b, int c) {}
	public void glTexImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glTexParameterf(int a, int b, float c) {}
	public void glTexSubImage2D(int a, int b, int c, int d, int e, int f, int g, int h, Buffer i) {}
	public void glViewport(int a, int b, int c, int d) {}
	public void glAttachShader(int a, int b) {}
	public void glBindAttribLocation(int a, int b, String c) {}
	public void glBindBuffer(int a, int b) {}
	public void glBindFramebuffer(int a, int b) {}
	public void glBindRenderbuffer(int a, int b) {}
	public void glBlendColor(float a, float b, float c, float d) {}
	public void glBlendEquation(int a) {}
	public void glBlendEquationSeparate(int a, int b) {}
	public void glBlendFuncSeparate(int a, int b, int c, int d) {}
	public void glBufferData(int a, int b, Buffer c, int d) {}
	public void glBufferSubData(int a, int b, int c, Buffer d) {}
	/**
	 * Always complete, so framebuffer set-up never reports a failure.
	 */
	public int glCheckFramebufferStatus(int a) { return GL_FRAMEBUFFER_COMPLETE; }
	public void glCompileShader(int a) {}
	public int glCreateProgram() { return ++ids; }
	/**
	 * Shaders and programs take handles from the same counter as textures, so a shader created
	 * after one texture gets 2.
	 */
	public int glCreateShader(int a) { return ++ids; }
	public void glDeleteBuffer(int a) {}
	public void glDeleteBuffers(int a, IntBuffer b) {}
	public void glDeleteFramebuffer(int a) {}
	public void glDeleteFramebuffers(int a, IntBuffer b) {}
	public void glDeleteProgram(int a) {}
	public void glDeleteRenderbuffer(int a) {}
	public void glDeleteRenderbuffers(int a, IntBuffer b) {}
	public void glDeleteShader(int a) {}
	public void glDetachShader(int a, int b) {}
	public void glDisableVertexAttribArray(int a) {}
	public void glDrawElements(int a, int b, int c, int d) {}
	public void glEnableVertexAttribArray(int a) {}
	public void glFramebufferRenderbuffer(int a, int b, int c, int d) {}
	public void glFramebufferTexture2D(int a, int b, int c, int d, int e) {}
	public int glGenBuffer() { return ++ids; }
	/**
	 * Like glGenTextures, the buffer-filling generators below write nothing.
	 */
	public void glGenBuffers(int a, IntBuffer b) {}
	public void glGenerateMipmap(int a) {}
	public int glGenFramebuffer() { return ++ids; }
	public void glGenFramebuffers(int a, IntBuffer b) {}
	public int glGenRenderbuffer() { return ++ids; }
	public void glGenRenderbuffers(int a, IntBuffer b) {}
	/**
	 * Active attribute and uniform names come back empty, and since glGetProgramiv answers 0 to
	 * the count queries, code that enumerates them finds none.
	 */
	public String glGetActiveAttrib(int a, int b, IntBuffer c, Buffer d) { return ""; }
	public String glGetActiveUniform(int a, int b, IntBuffer c, Buffer d) { return ""; }
	public void glGetAttachedShaders(int a, int b, Buffer c, IntBuffer d) {}
	/**
	 * Location 0 is returned for every attribute name, so distinct names share one location and
	 * none is reported missing as -1.
	 */
	public int glGetAttribLocation(int a, String b) { return 0; }
	public void glGetBooleanv(int a, Buffer b) {}
	public void glGetBufferParameteriv(int a, int b, IntBuffer c) {}
	public void glGetFloatv(int a, FloatBuffer b) {}
	public void glGetFramebufferAttachmentParameteriv(int a, int b, int c, IntBuffer d) {}
	/**
	 * Writes 1 at index 0 only when the query is GL_LINK_STATUS; any other program query, such as
	 * an active count or the log length, reads 0.
	 */
	public void glGetProgramiv(int a, int b, IntBuffer c) { c.put(0, b == GL_LINK_STATUS ? 1 : 0); }
	public String glGetProgramInfoLog(int a) { return ""; }
	public void glGetRenderbufferParameteriv(int a, int b, IntBuffer c) {}
	/**
	 * Writes 1 for every shader query, so GL_COMPILE_STATUS reads as compiled and other queries,
	 * such as the log length, also read 1.
	 */
	public void glGetShaderiv(int a, int b, IntBuffer c) { c.put(0, 1); }
	public String glGetShaderInfoLog(int a) { return ""; }
	public void glGetShaderPrecisionFormat(int a, int b, IntBuffer c, IntBuffer d) {}
	public void glGetTexParameterfv(int a, int b, FloatBuffer c) {}
	public void glGetTexParameteriv(int a, int b, IntBuffer c) {}
	public void glGetUniformfv(int a, int b, FloatBuffer c) {}
	public void glGetUniformiv(int a, int b, IntBuffer c) {}
	/**
	 * As with attributes, every uniform name maps to location 0.
	 */
	public int glGetUniformLocation(int a, String b) { return 0; }
	public void glGetVertexAttribfv(int a, int b, FloatBuffer c) {}
	public void glGetVertexAttribiv(int a, int b, IntBuffer c) {}
	public void glGetVertexAttribPointerv(int a, int b, Buffer c) {}
	/**
	 * The is-object checks answer false even for handles this instance gave out, since no handle
	 * is recorded.
	 */
	public boolean glIsBuffer(int a) { return false; }
	public boolean glIsEnabled(int a) { return false; }
	public boolean glIsFramebuffer(int a) { return false; }
	public boolean glIsProgram(int a) { return false; }
	public boolean glIsRenderbuffer(int a) { return false; }
	public boolean glIsShader(int a) { return false; }
	public boolean glIsTexture(int a) { return false; }
	/**
	 * Linking, validating and source upload do nothing; success comes only from the fixed answers
	 * of glGetProgramiv and glGetShaderiv.
	 */
	public void glLinkProgram(int a) {}
	public void glReleaseShaderCompiler() {}
	public void glRenderbufferStorage(int a, int b, int c, int d) {}
	public void glSampleCoverage(float a, boolean b) {}
	public void glShaderBinary(int a, IntBuffer b, int c, Buffer d, int e) {}
	public void glShaderSource(int a, String b) {}
	public void glStencilFuncSeparate(int a, int b, int c, int d) {}
	public void glStencilMaskSeparate(int a, int b) {}
	public void glStencilOpSeparate(int a, int b, int c, int d) {}
	public void glTexParameterfv(int a, int b, FloatBuffer c) {}
	public void glTexParameteri(int a, int b, int c) {}
	public void glTexParameteriv(int a, int b, IntBuffer c) {}
	/**
	 * Uniform and vertex attribute values are dropped, so tests cannot read back what a shader was
	 * given.
	 */
	public void glUniform1f(int a, float b) {}
	public void glUniform1fv(int a, int b, FloatBuffer c) {}
	public void glUniform1fv(int a, int b, float[] c, int d) {}
	public void glUniform1i(int a, int b) {}
	public void glUniform1iv(int a, int b, IntBuffer c) {}
	public void glUniform1iv(int a, int b, int[] c, int d) {}
	public void glUniform2f(int a, float b, float c) {}
	public void glUniform2fv(int a, int b, FloatBuffer c) {}
	public void glUniform2fv(int a, int b, float[] c, int d) {}
	public void glUniform2i(int a, int b, int c) {}
	public void glUniform2iv(int a, int b, IntBuffer c) {}
	public void glUniform2iv(int a, int b, int[] c, int d) {}
	public void glUniform3f(int a, float b, float c, float d) {}
	public void glUniform3fv(int a, int b, FloatBuffer c) {}
	public void glUniform3fv(int a, int b, float[] c, int d) {}
	public void glUniform3i(int a, int b, int c, int d) {}
	public void glUniform3iv(int a, int b, IntBuffer c) {}
	public void glUniform3iv(int a, int b, int[] c, int d) {}
	public void glUniform4f(int a, float b, float c, float d, float e) {}
	public void glUniform4fv(int a, int b, FloatBuffer c) {}
	public void glUniform4fv(int a, int b, float[] c, int d) {}
	public void glUniform4i(int a, int b, int c, int d, int e) {}
	public void glUniform4iv(int a, int b, IntBuffer c) {}
	public void glUniform4iv(int a, int b, int[] c, int d) {}
	public void glUniformMatrix2fv(int a, int b, boolean c, FloatBuffer d) {}
	public void glUniformMatrix2fv(int a, int b, boolean c, float[] d, int e) {}
	public void glUniformMatrix3fv(int a, int b, boolean c, FloatBuffer d) {}
	public void glUniformMatrix3fv(int a, int b, boolean c, float[] d, int e) {}
	public void glUniformMatrix4fv(int a, int b, boolean c, FloatBuffer d) {}
	public void glUniformMatrix4fv(int a, int b, boolean c, float[] d, int e) {}
	public void glUseProgram(int a) {}
	public void glValidateProgram(int a) {}
	public void glVertexAttrib1f(int a, float b) {}
	public void glVertexAttrib1fv(int a, FloatBuffer b) {}
	public void glVertexAttrib2f(int a, float b, float c) {}
	public void glVertexAttrib2fv(int a, FloatBuffer b) {}
	public void glVertexAttrib3f(int a, float b, float c, float d) {}
	public void glVertexAttrib3fv(int a, FloatBuffer b) {}
	public void glVertexAttrib4f(int a, float b, float c, float d, float e) {}
	public void glVertexAttrib4fv(int a, FloatBuffer b) {}
	/**
	 * Both pointer overloads, client buffer and buffer offset, ignore their arguments.
	 */
	public void glVertexAttribPointer(int a, int b, int c, boolean d, int e, Buffer f) {}
	public void glVertexAttribPointer(int a, int b, int c, boolean d, int e, int f) {}
}
