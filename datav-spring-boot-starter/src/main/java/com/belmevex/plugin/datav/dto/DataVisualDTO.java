/*
 * Bundles one visual with its config as a single transfer object whose equality, hash and text
 * form all cover both fields together.
 */
package com.belmevex.plugin.datav.dto;

import com.belmevex.plugin.datav.entity.DataVisual;
import com.belmevex.plugin.datav.entity.DataVisualConfig;

/**
 * @desc: 可视化对象传输对象
 */

public class DataVisualDTO {
	
	private DataVisual visual;
	
	private DataVisualConfig config;
	
	public DataVisual getVisual() {
		return visual;
	}
	
	public DataVisualConfig getConfig() {
		return config;
	}
	
	public void setVisual(DataVisual visual) {
		this.visual = visual;
	}
	
	public void setConfig(DataVisualConfig config) {
		this.config = config;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof DataVisualDTO)) return false;
		final DataVisualDTO other = (DataVisualDTO) o;
		// Asking the other object's canEqual keeps equality symmetric if a subclass overrides
		// canEqual to refuse plain DataVisualDTO instances.
		if (!other.canEqual(this)) return false;
		final Object this$visual = this.getVisual();
		final Object other$visual = other.getVisual();
		if (this$visual == null ? other$visual != null : !this$visual.equals(other$visual)) return false;
		final Object this$config = this.getConfig();
		final Object other$config = other.getConfig();
		if (this$config == null ? other$config != null : !this$config.equals(other$config)) return false;
		return true;
	}
	
	protected boolean canEqual(final Object other) {
		return other instanceof DataVisualDTO;
	}
	
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $visual = this.getVisual();
		// A null field adds 43 instead of a hash, so with both fields null the result is
		// (1*59+43)*59+43 = 6061.
		result = result * PRIME + ($visual == null ? 43 : $visual.hashCode());
		final Object $config = this.getConfig();
		result = result * PRIME + ($config == null ? 43 : $config.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		return "DataVisualDTO(visual=" + this.getVisual() + ", config=" + this.getConfig() + ")";
	}
}
