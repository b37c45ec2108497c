/*
 * Builds and sends a TalkingData custom event. get() returns a fresh Builder, type() sets the
 * event name, addKey() adds string parameters, and create() sends them via TalkingDataGA.onEvent.
 */
package com.talrito.lpf.managers;

import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TDEvent {


    public static Builder get(){
        return new Builder();
    }
    public static class Builder{
        private String type;
        private Map<String,Object> map= new HashMap();
        public Builder(){

        }
        public Builder type(String type){
            this.type=type;
            return this;
        }

        /**
         * A repeated key replaces the earlier value, since the map is a HashMap.
         */
        public Builder addKey(String key,String value){
            map.put(key,value);
            return this;
        }

        public void create(){
            // Both a type and at least one key are required; otherwise create() throws a
            // RuntimeException instead of sending.
            if(type!=null&&!map.isEmpty()){
                TalkingDataGA.onEvent(type,map);
            }else{
                throw new RuntimeException("空的上报信息");
            }
        }
    }

    public  enum  TYPE{
          see_video_s,
          default_call,
          click,
          luxury_call,
          jump_activity_s,
          click_exit_dialog,
          dialog_show_s,
          fragment_show_s,
          search,
          show_dialog_start_ad,

    }



}
