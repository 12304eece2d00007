package com.quatania.lamin.wakeupgame

/**
 * Top-level properties, so these values live as long as the process, not as long as one activity
 * instance.
 */
var index=0
var money=0
var dis=10



var antidis=110

var word="jamal"
/**
 * Typed as read-only List, so contents change only by assigning a new list.
 */
var tab: List<String> = ArrayList()


/**
 * Each category list below holds exactly sixteen words.
 */
var animals= mutableListOf<String>("cat","dog","lion","horse","camel","cow","cock","sheep","mouse","bear","rabbit","wolf","frog","hipo","monkey","elephant")
var body= mutableListOf<String>("eye","leg","nose","ear","arm","face","head","mouth","tongue","chest","hear","navel","back","foot","finger","knee")
var transport= mutableListOf<String>("car","bus","bicycle","boat","train","taxi","plane","scooter","ship","tram","jetski","jet","bike","warship","subway","jeep")
var food= mutableListOf("egg","pizza","salad","rice","corn","bread","cake","meat","fish","soup","tomato","apple","ananas","orange","potato","butter")
var country= mutableListOf("morocco","qatar","spain","france","china","japan","canada","brazil","germany","sweden","mexico","egypt","syria","poland","czech","austria")
var clothes= mutableListOf("hat","cap","tie","belt","coat","shirt","dress","socks","jacket","jeans","suit","scarf","skirt","sweater","shoes","boots")
var travel= mutableListOf("passport","ticket","camera","flight","trip","camp","hostel","luggage","tour","pilot","trolley","tent","compass","camper","airline","seat")
/**
 * "pilot" also appears in travel.
 */
var jobs= mutableListOf("teacher","pilot","miner","nurse","painter","doctor","baker","lawyer","barber","chef","artist","dentist","waiter","actress","singer","writer")




val found= mutableListOf<Int>()
