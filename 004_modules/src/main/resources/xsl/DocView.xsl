<?xml version="1.0" encoding="UTF-8"?>
<!-- Documentation view: the declaration's elements, each with the label that the schemas'
     xs:documentation gives in the chosen language; elements with a value carry it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
	xmlns:xs="http://www.w3.org/2001/XMLSchema"
	xmlns:sdc="http://www.telvaro.ch/lohnstandard/SalaryDeclarationContainer"
	exclude-result-prefixes="xs sdc">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>

	<xsl:param name="language" select="'de'"/>
	<xsl:param name="path"/>
	<xsl:param name="rootSchema"/>
	<xsl:variable name="root" select="document(concat($path, '/', $rootSchema))"/>

	<xsl:template match="/">
		<DocView language="{$language}">
			<xsl:apply-templates select="//sdc:SalaryDeclaration"/>
		</DocView>
	</xsl:template>

	<xsl:template match="*">
		<xsl:variable name="label">
			<xsl:call-template name="label">
				<xsl:with-param name="name" select="local-name()"/>
				<xsl:with-param name="parent" select="local-name(..)"/>
				<xsl:with-param name="schemas" select="$root"/>
			</xsl:call-template>
		</xsl:variable>
		<xsl:choose>
			<xsl:when test="*">
				<Group element="{local-name()}" label="{$label}">
					<xsl:apply-templates select="*"/>
				</Group>
			</xsl:when>
			<xsl:when test="normalize-space(.)">
				<Value element="{local-name()}" label="{$label}"><xsl:value-of select="normalize-space(.)"/></Value>
			</xsl:when>
		</xsl:choose>
	</xsl:template>

	<!-- the first documentation of that element name in the language, searched through the
	     schemas and the schemas they import or include; with a parent, the element as declared
	     within the parent's own or named type first, then any element of that name -->
	<xsl:template name="label">
		<xsl:param name="name"/>
		<xsl:param name="parent"/>
		<xsl:param name="schemas"/>
		<xsl:param name="depth" select="0"/>
		<xsl:variable name="ptype" select="string($schemas//xs:element[@name = $parent]/@type)"/>
		<xsl:variable name="decl" select="$schemas//xs:element[@name = $name][not($parent) or ancestor::xs:element[1]/@name = $parent
			or ancestor::xs:complexType[@name][1][contains(concat(':', $ptype, ' '), concat(':', @name, ' '))]]"/>
		<xsl:variable name="doc" select="$decl/xs:annotation/xs:documentation[@xml:lang = $language]"/>
		<xsl:variable name="next" select="$schemas/xs:schema/xs:import/@schemaLocation | $schemas/xs:schema/xs:include/@schemaLocation"/>
		<xsl:choose>
			<xsl:when test="$doc"><xsl:value-of select="normalize-space($doc[1])"/></xsl:when>
			<xsl:when test="$next and $depth &lt; 10">
				<xsl:call-template name="label">
					<xsl:with-param name="name" select="$name"/>
					<xsl:with-param name="parent" select="$parent"/>
					<xsl:with-param name="schemas" select="document($next)"/>
					<xsl:with-param name="depth" select="$depth + 1"/>
				</xsl:call-template>
			</xsl:when>
			<xsl:when test="$parent">
				<xsl:call-template name="label">
					<xsl:with-param name="name" select="$name"/>
					<xsl:with-param name="schemas" select="$root"/>
				</xsl:call-template>
			</xsl:when>
		</xsl:choose>
	</xsl:template>
</xsl:stylesheet>
