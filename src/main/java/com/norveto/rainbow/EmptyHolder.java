package com.norveto.rainbow;

public class EmptyHolder {
	
}
