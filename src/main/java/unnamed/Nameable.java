package unnamed;

/**
 * 表示名字的接口.
 */
public interface Nameable {

	/**
	 * 获取对象的名称
	 * @return 对象的名称
	 */
	String getName();
	
}
