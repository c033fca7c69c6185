/*
 * Holds the target of a Java call: a method string, a bean name, that bean's method name and
 * string arguments. Equality, hash and text form use all four fields. The params array is compared
 * by content rather than by reference through the Arrays.deep* helpers, so two instances with
 * separate but equal arrays are equal and hash alike.
 */
package com.belmevex.plugin.datav.dto;

import java.util.Arrays;

public class JavaDto {
	
	private String javaMethod;
	
	private String javaBeanName;
	
	private String javaBeanMethodName;
	
	/**
	 * The setter keeps the caller's array and the getter hands the same array out, so later edits
	 * to its elements change this object's equals and hashCode results.
	 */
	private String[] params;
	
	public String getJavaMethod() {
		return javaMethod;
	}
	
	public String getJavaBeanName() {
		return javaBeanName;
	}
	
	public String getJavaBeanMethodName() {
		return javaBeanMethodName;
	}
	
	public String[] getParams() {
		return params;
	}
	
	public void setJavaMethod(String javaMethod) {
		this.javaMethod = javaMethod;
	}
	
	public void setJavaBeanName(String javaBeanName) {
		this.javaBeanName = javaBeanName;
	}
	
	public void setJavaBeanMethodName(String javaBeanMethodName) {
		this.javaBeanMethodName = javaBeanMethodName;
	}
	
	public void setParams(String[] params) {
		this.params = params;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof JavaDto)) return false;
		final JavaDto other = (JavaDto) o;
		if (!other.canEqual(this)) return false;
		final Object this$javaMethod = this.getJavaMethod();
		final Object other$javaMethod = other.getJavaMethod();
		if (this$javaMethod == null ? other$javaMethod != null : !this$javaMethod.equals(other$javaMethod))
			return false;
		final Object this$javaBeanName = this.getJavaBeanName();
		final Object other$javaBeanName = other.getJavaBeanName();
		if (this$javaBeanName == null ? other$javaBeanName != null : !this$javaBeanName.equals(other$javaBeanName))
			return false;
		final Object this$javaBeanMethodName = this.getJavaBeanMethodName();
		final Object other$javaBeanMethodName = other.getJavaBeanMethodName();
		if (this$javaBeanMethodName == null ? other$javaBeanMethodName != null : !this$javaBeanMethodName.equals(other$javaBeanMethodName))
			return false;
		// deepEquals counts two null arrays as equal, but a null array and an empty one as
		// unequal.
		if (!Arrays.deepEquals(this.getParams(), other.getParams())) return false;
		return true;
	}
	
	protected boolean canEqual(final Object other) {
		return other instanceof JavaDto;
	}
	
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $javaMethod = this.getJavaMethod();
		result = result * PRIME + ($javaMethod == null ? 43 : $javaMethod.hashCode());
		final Object $javaBeanName = this.getJavaBeanName();
		result = result * PRIME + ($javaBeanName == null ? 43 : $javaBeanName.hashCode());
		final Object $javaBeanMethodName = this.getJavaBeanMethodName();
		result = result * PRIME + ($javaBeanMethodName == null ? 43 : $javaBeanMethodName.hashCode());
		// deepHashCode of a null array is 0, not the 43 used for null strings; with every field
		// null the result is ((6061*59+43)*59)+0 = 21100878.
		result = result * PRIME + Arrays.deepHashCode(this.getParams());
		return result;
	}
	
	@Override
	public String toString() {
		// deepToString prints the array's elements and shows a null array or element as "null".
		return "JavaDto(javaMethod=" + this.getJavaMethod() + ", javaBeanName=" + this.getJavaBeanName() + ", javaBeanMethodName=" + this.getJavaBeanMethodName() + ", params=" + Arrays.deepToString(this.getParams()) + ")";
	}
	
}
