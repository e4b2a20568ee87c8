package unnamed;

/**
 * 字符串常量接口
 * 定义了一系列经编码的字符串常量
 */
public interface ResourceLookupKeys {
    String LOOKUP_KEY_FIRST = com.common.game.StringDecoder.decode("");
    
    String LOOKUP_KEY_SECOND = com.common.game.StringDecoder.decode("");
    
    String LOOKUP_KEY_THIRD = com.common.game.StringDecoder.decode("");
    
    String LOOKUP_KEY_FOURTH = com.common.game.StringDecoder.decode("");
    
    String LOOKUP_KEY_FIFTH = com.common.game.StringDecoder.decode("");
    
    String LOOKUP_KEY_SIXTH = com.common.game.StringDecoder.decode("");
    
    String LOOKUP_KEY_SEVENTH = com.common.game.StringDecoder.decode("");
    
    String LOOKUP_KEY_EIGHTH = com.common.game.StringDecoder.decode("");
}
